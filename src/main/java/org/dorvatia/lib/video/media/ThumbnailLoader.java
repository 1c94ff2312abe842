/*
 * Keeps one shared loader whose four-thread pool runs ThumbnailLoadTask and whose handler, bound
 * to the thread that first calls init, receives results. init must run before loadThumbnail;
 * calling it again shuts down the old pool, letting queued tasks finish, and installs a new one.
 */
package org.dorvatia.lib.video.media;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dorvatia.lib.res.VepVideoMediaItem;

public final class ThumbnailLoader {
  
  private static ThumbnailLoader instance = null;
  
  private ExecutorService executor;
  
  final Handler handler = new Handler();
  
  public static ThumbnailLoader getInstance() {
    return instance;
  }
  
  public static void init() {
    if ( instance == null ) {
      instance =  new ThumbnailLoader();
    }
    // start the executor
    
    if ( instance.executor != null ) {
      instance.shutdownExecutor();
    }
    instance.executor = Executors.newFixedThreadPool(4);
  }
  
  public static void release() {
    if ( instance != null ) {
      instance.shutdownExecutor();
    }
    // After release, getInstance returns null until init runs again.
    instance = null;
  }
  
  private void shutdownExecutor() {
    if ( executor != null ) {
      executor.shutdown();
    }
  }
  
  public final void loadThumbnail( Context context, VepVideoMediaItem item, ThumbnailCallback callback ) {
    
    executor.submit( new ThumbnailLoadTask( this, item, context, callback ) );
    
  }
  
}
