/*
 * Decodes one queued request's thumbnail on a ThumbnailManager pool thread, caches it under the
 * item's album path and sends it to the request's ThumbnailHandler. While decoding, the request
 * sits in inProgress so submitTask skips it.
 */
package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;
import android.os.Message;

/**
 * The underlying implementation of the runnable interface that loads the bitmap
 * on the secondary thread.
 */
final class ThumbnailDecodeTask implements Runnable {
  
  final ThumbnailManager manager;
  
  final ThumbnailRequest request;
  final ThumbnailHandler handler;
  
  ThumbnailDecodeTask( ThumbnailManager manager, ThumbnailRequest request, ThumbnailHandler handler ) {
    this.manager = manager;
    this.request = request;
    this.handler = handler;
  }
  
  @Override
  public final void run() {
  
    try {
      if ( manager.inProgress != null ) {
        manager.inProgress.add( request );
      }
      
      // The clamp writes back to the shared size: below 90 becomes 90, and 300 becomes 240, which
      // a second task reading it before loadThumbnail resets cuts to 192.
      if ( manager.size < 90 ) {
        manager.size = 90;
      }
      
      if ( manager.size > 200 ) {
        manager.size = ( int )( manager.size * 0.80 );
      }
      
      Bitmap bitmap = request.getItem().getThumbnailOfSize( request.getContext(), manager.size );
      
      if ( manager.inProgress != null ) {
        manager.inProgress.remove( request );
      }
      
      String key = request.getItem().getAlbum();
      
      // Only a non-null bitmap whose key is not yet cached is stored.
      if ( key != null && manager.getCachedBitmap( key ) == null && bitmap != null && manager.cache != null ) {
      
        synchronized( manager.cache ) {
          manager.cache.put( key, bitmap );
          manager.cachedKeys.add( key );
        }
      }
      
      // The message goes out even with a null bitmap so the handler still advances the queue.
      Message msg = handler.obtainMessage();
      msg.obj = bitmap;
      handler.sendMessage( msg );
      
    } catch ( Exception e ) {
      e.printStackTrace();
      
      // On failure no message is sent, so the handler never runs for this request.
      if ( manager.inProgress != null ) {
        manager.inProgress.remove( request );
      }
    }
  }
  
}
