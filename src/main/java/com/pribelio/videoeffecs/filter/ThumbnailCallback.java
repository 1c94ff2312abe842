package com.pribelio.videoeffecs.filter;

import android.graphics.Bitmap;

import org.dorvatia.lib.bitmap.BitmapCallback;

/**
 * Puts a loaded thumbnail into the holder that requested it. A null or recycled bitmap is ignored,
 * so the image stays cleared.
 */
final class ThumbnailCallback
  implements BitmapCallback
{
  final FilterListAdapter adapter;
  final ViewHolder        holder;
  final Bitmap            source;

  ThumbnailCallback(FilterListAdapter adapter, ViewHolder holder, Bitmap source)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.source = source;
  }

  @Override
  public final void onBitmapReady(Bitmap bitmap)
  {
    if (bitmap != null && !bitmap.isRecycled()) {
      this.holder.thumbnail.setImageBitmap(bitmap);
      // A filter that could not render hands back the list's shared source picture: not the
      // adapter's to recycle.
      if (bitmap != this.source)
        this.holder.loadedBitmap = bitmap;
    }
  }
}
