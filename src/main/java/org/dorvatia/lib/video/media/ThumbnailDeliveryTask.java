/*
 * Runs on the loader handler's thread, passing a loaded thumbnail to the task's callback unless
 * the bitmap or callback is null.
 */
package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;

final class ThumbnailDeliveryTask implements Runnable {

  final ThumbnailLoadTask task;
  
  final Bitmap bitmap;
  
  ThumbnailDeliveryTask( ThumbnailLoadTask ta, Bitmap bm ) {
    task = ta;
    bitmap = bm;
  }
  
  @Override
  public final void run() {
    
    if ( task.callback != null && bitmap != null ) {
      task.callback.onThumbnailReady(task.item, bitmap);
    }
    
  }
}
