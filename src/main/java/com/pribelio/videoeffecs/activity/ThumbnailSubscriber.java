/*
 * Builds one strip thumbnail for a clip on subscription. Six frames are extracted from the clip's
 * media and merged into one bitmap six frames wide. That bitmap is emitted, and the source frames
 * are recycled after completion.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.media.MediaUtils;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ThumbnailSubscriber implements ObservableOnSubscribe<Bitmap> {
    final VMainActivity activity;
    final VeInputRes res;

    ThumbnailSubscriber(VMainActivity activity, VeInputRes res) {
        this.activity = activity;
        this.res = res;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        // Sizes come from 10 dp: each frame is 4s by 5s pixels and the merged strip 24s by 5s, so
        // s = 30 gives 120×150 frames and a 720×150 strip.
        int s = DisplayUtils.dpToPx(this.activity, 10);
        Bitmap[] images = MediaUtils.extractSixFrames(this.res.cacheKey, (int)this.res.mediaDuration, (int)this.res.mediaDuration, s * 4, s * 5);
        Bitmap merge = MediaUtils.mergeBitmaps(images, s * 4 * 6, s * 5);
        if(merge != null) {
            emitter.onNext(merge);
        }
        emitter.onComplete();
        if(images != null) {
            for(Bitmap map : images) {
                if(map != null && !map.isRecycled()) {
                    map.recycle();
                }
            }
        }

    }
}
