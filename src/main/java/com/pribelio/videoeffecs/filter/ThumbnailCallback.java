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

  ThumbnailCallback(FilterListAdapter paramFilterListAdapter, ViewHolder paramViewHolder)
  {
    this.adapter = paramFilterListAdapter;
    this.holder = paramViewHolder;
  }

  @Override
  public final void onBitmapReady(Bitmap paramBitmap)
  {
    if (paramBitmap != null && !paramBitmap.isRecycled())
      this.holder.thumbnail.setImageBitmap(paramBitmap);
  }
}
