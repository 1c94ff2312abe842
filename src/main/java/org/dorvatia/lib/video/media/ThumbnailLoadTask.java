/*
 * Decodes one item's thumbnail on the loader pool and posts a ThumbnailDeliveryTask to the
 * loader's handler. fullSize is always false here, so every load calls getThumbnailOfSize with
 * 120. An exception is swallowed and nothing is posted.
 */
package org.dorvatia.lib.video.media;

import android.content.Context;
import android.graphics.Bitmap;

import org.dorvatia.lib.res.VepVideoMediaItem;

final class ThumbnailLoadTask implements Runnable {

  final ThumbnailLoader owner;
  
  final boolean fullSize;
  
  final ThumbnailCallback callback;
  
  final VepVideoMediaItem item;
  
  final Context context;
  
  ThumbnailLoadTask( ThumbnailLoader own, VepVideoMediaItem it, Context c, ThumbnailCallback cb ) {
    
    
    owner = own;
    fullSize = false;
    item = it;
    context = c;
    callback = cb;
    
  }
  
  @Override
  public final void run() {
    
    Bitmap bitmap = null;
    
    try {
      bitmap = fullSize ? item.getThumbnail( context ) : item.getThumbnailOfSize( context, 120 );
      owner.handler.post( new ThumbnailDeliveryTask( this, bitmap ) );
    } catch ( Exception e ) {
      // thumbnail failures are ignored
    }
    
  }
  
}
