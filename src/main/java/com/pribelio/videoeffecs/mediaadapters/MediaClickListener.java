/*
 * Reports a tap on a thumbnail to MediaAdapter's listener, passing the EffectItem captured when
 * the cell was bound; taps made before any listener is set are ignored.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.view.View;

import com.pribelio.videoeffecs.model.EffectItem;

final class MediaClickListener implements View.OnClickListener {

    private final MediaAdapter adapter;
    private final EffectItem media;

    MediaClickListener(MediaAdapter adapter, EffectItem media) {
        this.adapter = adapter;
        this.media = media;
    }


    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onMediaSelected(this.media);
        }
    }

}
