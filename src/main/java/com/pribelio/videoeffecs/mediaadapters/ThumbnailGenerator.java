/*
 * Background source of three preview frames for one MediaListAdapter video row. It picks a time
 * range from the item and calls MediaUtils.extractScaledFrames with the path and the full
 * duration. It emits the array only if exactly three frames came back, and completes in every
 * case, so the subscription ends after at most one emission.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.graphics.Bitmap;

import org.dorvatia.lib.res.VepVideoMediaItem;

import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.media.MediaUtils;

final class ThumbnailGenerator implements io.reactivex.ObservableOnSubscribe<Bitmap[]> {
    final VepVideoMediaItem item;
    final MediaListAdapter adapter;
    final long duration;
    final String path;

    ThumbnailGenerator(final MediaListAdapter adapter, final VepVideoMediaItem item, final long duration, final String path) {
        this.adapter = adapter;
        this.item = item;
        this.duration = duration;
        this.path = path;
    }

    @Override
    public final void subscribe(final io.reactivex.ObservableEmitter<Bitmap[]> emitter) {
        int startTime;
        int endTime;
        // frames are taken from the trimmed range if there is one, else from the whole clip
        if (this.item.isReady()) {
            startTime = (int) this.item.getStartTime();
            endTime = (int) this.item.getEndTime();
        } else {
            startTime = 0;
            endTime = (int) this.duration;
        }
        // Times are cast to int. The frame size is 40 by 50, passed through DisplayUtils.toPixels.
        final Bitmap[] thumbnails = MediaUtils.extractScaledFrames(this.path, this.duration, startTime, endTime, DisplayUtils.toPixels(this.adapter.context, 40), DisplayUtils.toPixels(this.adapter.context, 50));
        if (thumbnails != null && thumbnails.length == 3) {
            emitter.onNext(thumbnails);
        }
        emitter.onComplete();
    }
}
