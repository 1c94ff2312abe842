package com.pribelio.videoeffecs.filter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
  public ImageView thumbnail;
  public View      container;
  public TextView  nameText;
  /** The thumbnail ThumbnailCallback put in; the only bitmap recycleThumbnail recycles. */
  Bitmap loadedBitmap;

  /**
   * Detaches the image and recycles its bitmap when the adapter loaded it (not the layout's
   * placeholder). The cast fails for any drawable that is not a BitmapDrawable.
   */
  public final void recycleThumbnail()
  {
    if (this.thumbnail != null) {
        Drawable drawable = this.thumbnail.getDrawable();
        this.thumbnail.setImageBitmap(null);
        if (drawable != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            bitmapDrawable.setCallback(null);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if ((bitmap != null) && (bitmap == this.loadedBitmap) && (!bitmap.isRecycled()))
                bitmap.recycle();
        }
        this.loadedBitmap = null;
    }
  }
}
