/*
 * RxJava source that builds a thumbnail strip for one input clip. It extracts frames at a size
 * based on 10 dp, merges them into one bitmap, emits the bitmap if it is not null and completes.
 * Afterwards it recycles the source frames.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.media.MediaUtils;

final class ThumbnailLoader implements io.reactivex.ObservableOnSubscribe<Bitmap> {

  static final boolean assertionsDisabled = !VMagicActivity.class.desiredAssertionStatus();

  final VMagicActivity activity;
  final VeInputRes inputRes;

  ThumbnailLoader(VMagicActivity activity, VeInputRes res) {
    this.activity = activity;
    this.inputRes = res;
  }

  @Override
  public final void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) {
    // E.g. if size is 30 px, frames are requested at 120 x 150 and the merged strip at 720 x 150.
    int size = DisplayUtils.dpToPx(activity, 10);
    Bitmap[] bitmaps = MediaUtils.extractSixFrames(
        inputRes.cacheKey,
        (int) inputRes.mediaDuration,
        (int) inputRes.mediaDuration,
        size * 4,
        size * 5);
    Bitmap merged = MediaUtils.mergeBitmaps(bitmaps, size * 24, size * 5);
    if (merged != null) {
      emitter.onNext(merged);
    }
    emitter.onComplete();
    if (!assertionsDisabled && bitmaps == null) {
      throw new AssertionError();
    }
    if (bitmaps == null) {
      return;
    }
    // Each non-null frame that is not yet recycled is recycled only after the merged strip has
    // been emitted.
    for (Bitmap bitmap : bitmaps) {
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
  }
}
