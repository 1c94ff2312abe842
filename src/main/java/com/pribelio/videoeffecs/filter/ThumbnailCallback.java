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

  ThumbnailCallback(FilterListAdapter paramFilterListAdapter, ViewHolder paramViewHolder, Bitmap source)
  {
    this.adapter = paramFilterListAdapter;
    this.holder = paramViewHolder;
    this.source = source;
  }

  @Override
  public final void onBitmapReady(Bitmap paramBitmap)
  {
    if (paramBitmap != null && !paramBitmap.isRecycled()) {
      this.holder.thumbnail.setImageBitmap(paramBitmap);
      // A filter that could not render hands back the list's shared source picture: not the
      // adapter's to recycle.
      if (paramBitmap != this.source)
        this.holder.loadedBitmap = paramBitmap;
    }
  }
}
