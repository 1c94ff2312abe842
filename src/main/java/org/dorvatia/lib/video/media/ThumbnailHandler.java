/*
 * Receives one request's bitmap on the looper thread that created it, removes that request from
 * the manager's pending queue, starts the next batch or clears busy, then calls the request's
 * callback. The manager is held weakly, so once it is collected only the queue work is skipped.
 */
package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

final class ThumbnailHandler extends Handler {
  
  private final WeakReference<ThumbnailManager> managerRef;
  private ThumbnailRequest request;
  
  public ThumbnailHandler( ThumbnailManager man, ThumbnailRequest req ) {
    managerRef = new WeakReference<ThumbnailManager>( man );
    request = req;
  }
  
  @Override
  public final void handleMessage( Message msg ) {
  
    if ( request !=  null ) {
      ThumbnailManager manager = managerRef.get();
      
      if ( manager != null ) {
  
        // we got the callback, so now we can keep grabbing more albums
        
        String key = request.getItem().getAlbum();
        
        if ( key == null ) {
          key = request.getDataPath();
        }
        
        // Queue work needs the same non-empty album or data path key that loadThumbnail required
        // before queuing.
        if ( key != null && !TextUtils.isEmpty( key ) ) {
          
          if ( manager.pending != null ) {
          
            synchronized( manager.pending ) {
              
              if ( request != null ) {
                // Removal matches by media id through ThumbnailRequest.equals.
                manager.pending.remove( request );
              }
              
              if ( manager.pending.size() > 0 ) {
                manager.processQueue();
              } else {
                manager.busy = false;
              }
            }
            
          }
          
        }
        
      }
      // The callback runs even if the manager is gone and may receive a null bitmap.
      request.getCallback().onThumbnailLoaded( (Bitmap)msg.obj, request.getItemId() );
    }
  }
}
