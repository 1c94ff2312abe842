/*
 * Runs on a background scheduler to extract three scaled preview frames from a video file for
 * EffectListAdapter. It passes the path, the total duration and the trim range to
 * MediaUtils.extractScaledFrames at 40 by 50 converted to pixels. It emits the array only when it
 * holds exactly three bitmaps and completes in every case, so the callback receives at most one
 * array.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.graphics.Bitmap;

import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.media.MediaUtils;

final class EffectThumbnailGenerator implements io.reactivex.ObservableOnSubscribe<Bitmap[]> {
    final EffectListAdapter adapter;
    final long duration;
    final long startTime;
    final long endTime;
    final String path;

    EffectThumbnailGenerator(final EffectListAdapter adapter, final String path, final long duration, final long startTime, final long endTime) {
        this.adapter = adapter;
        this.path = path;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void subscribe(final io.reactivex.ObservableEmitter<Bitmap[]> emitter) {
        final Bitmap[] thumbnails = MediaUtils.extractScaledFrames(this.path, this.duration, (int) this.startTime, (int) this.endTime, DisplayUtils.toPixels(this.adapter.context, 40), DisplayUtils.toPixels(this.adapter.context, 50));
        if (thumbnails != null && thumbnails.length == 3) {
            emitter.onNext(thumbnails);
        }
        emitter.onComplete();
    }
}
