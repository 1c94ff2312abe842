/*
 * Mutable holder for one effect entry: its media URI, thumbnail URI, list position, duration and
 * two flags, read and written through plain accessors with no validation.
 */
package com.pribelio.videoeffecs.model;

import android.net.Uri;

public final class EffectItem {
    private Uri uri;
    private Uri thumbnailUri;
    private int position;
    /**
     * Starts false; markReady can only set it to true, and nothing in this class clears it again.
     */
    private boolean ready;
    private boolean pending;
    private int duration;

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int index) {
        this.position = index;
    }

    public final Uri getUri() {
        return uri;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public final void setThumbnailUri(Uri uri) {
        this.thumbnailUri = uri;
    }

    public final boolean isReady() {
        return ready;
    }

    public final void markReady() {
        this.ready = true;
    }

    public final void clearPending() {
        this.pending = false;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }
}
