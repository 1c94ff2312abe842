/*
 * Receives a loaded thumbnail for one filter row and shows it in that row's image view, ignoring
 * null or already recycled bitmaps.
 */
package org.dorvatia.lib.slideshow.module.filter;

import android.graphics.Bitmap;

import org.dorvatia.lib.bitmap.BitmapCallback;

final class ThumbnailCallback implements BitmapCallback {
  final FilterAdapter adapter;
  final FilterViewHolder holder;

  ThumbnailCallback(FilterAdapter a, FilterViewHolder h) {
    adapter = a;
    holder = h;
  }

  @Override
  public final void onBitmapReady(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) {
      holder.image.setImageBitmap(bitmap);
    }
  }
}
