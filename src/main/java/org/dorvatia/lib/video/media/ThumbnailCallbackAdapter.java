/*
 * Forwards a thumbnail from ThumbnailLoader to a BitmapCallback, reordering the arguments from
 * item then bitmap to bitmap then item.
 */
package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;

import org.dorvatia.lib.res.VepVideoMediaItem;

final class ThumbnailCallbackAdapter implements ThumbnailCallback {
  
  final VideoLibrary library;
  
  final BitmapCallback callback;
  
  ThumbnailCallbackAdapter( VideoLibrary library, final BitmapCallback callback ) {
    this.library = library;
    this.callback = callback;
  }
  
  @Override
  public final void onThumbnailReady( VepVideoMediaItem item, Bitmap result ) {
    this.callback.onBitmapReady( result, item );
  }
  
}
