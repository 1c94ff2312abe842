/*
 * Takes each item an RxJava stream emits, casts it to Bitmap and sets it as the cut bar's
 * thumbnail, so an item of any other type throws ClassCastException.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.Bitmap;

import com.pribelio.videoeffecs.ui.VBottomEditCutBar;

final class CutBarBitmapConsumer implements io.reactivex.functions.Consumer {

  final VMagicActivity activity;
  final VBottomEditCutBar cutBar;

  CutBarBitmapConsumer(VMagicActivity activity, VBottomEditCutBar bar) {
    this.activity = activity;
    this.cutBar = bar;
  }

  @Override
  public final void accept(Object o) {
    Bitmap bitmap = (Bitmap) o;
    cutBar.setThumbnail(bitmap);
  }
}
