package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;

import org.dorvatia.lib.res.VepVideoMediaItem;

/**
 * Receives the thumbnail bitmap of a group's first item.
 */
public interface BitmapCallback {
  
  /**
   * Receives a group's first item with its thumbnail; the bitmap is never null.
   */
  public abstract void onBitmapReady( Bitmap bitmap, VepVideoMediaItem item );
  
}
