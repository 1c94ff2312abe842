package org.dorvatia.lib.video.media;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide holder that runs media scans one at a time on a single worker thread.
 */
public final class VideoScanner {
  
  private static VideoScanner instance = null;
  
  private ExecutorService executor;
  
  Context context;
  
  MediaStoreScanner mediaScanner;
  
  MediaScanCallback listener;
  
  /**
   * Bound to the looper of the thread that first calls init, so results are delivered on that
   * thread.
   */
  final Handler handler = new Handler();
  
  private VideoScanner( Context c, MediaStoreScanner s ) {
    context = c;
    mediaScanner = s;
  }
  
  /**
   * Get the scanner instance.
   *
   * @return shared instance
   */
  public static VideoScanner getInstance() {
    return instance;
  }
  
  /**
   * Create the shared instance if needed and start a fresh single-thread executor.
   *
   * @param c Context
   * @param s Scanner
   */
  public static void init( Context c, MediaStoreScanner s ) {
    // Repeated calls keep the existing instance and its listener; only the executor and context
    // are replaced.
    if ( instance == null ) {
      instance =  new VideoScanner( c, s );
    }
    // start the executor
    
    if ( instance.executor != null ) {
      // The old executor still runs its queued scans but accepts no new ones.
      instance.shutdownExecutor();
      // shutting down clears the context, so restore it
      instance.context = c;
    }
    // One thread runs scans in submission order, so at most one scan runs at a time.
    instance.executor = Executors.newFixedThreadPool(1);
  }
  
  /**
   * Release the threadpool()
   */
  public static void release() {
    if ( instance != null ) {
      instance.shutdownExecutor();
    }
    // getInstance returns null after this until init is called again.
    instance = null;
  }
  
  /**
   * Shut down the executor and drop the context.
   */
  private void shutdownExecutor() {
    if ( executor != null ) {
      executor.shutdown();
    }
    context = null;
  }
  
  /**
   * @param l MediaScanCallback
   */
  public final void setListener( MediaScanCallback l ) {
    // The listener is read when each result is delivered, so setting it after startScan still
    // receives that scan.
    listener = l;
  }
  
  /**
   * Submit a scan to the executor.
   */
  public final void startScan() {
    // start the task
    
    executor.submit( new ScanTask( this ) );
  }
}
