package org.dorvatia.lib.video.media;

/**
 * Posts the results of the scan back to the UI thread.
 */
final class LocalScanResultPoster implements Runnable {
  
  final SyncVideoScanner owner;
  
  final VideoLibrary result;
  
  /**
   * Constructor
   */
  LocalScanResultPoster( SyncVideoScanner scanner, VideoLibrary re ) {
    owner = scanner;
    result = re;
  }
  
  /**
   * Callback scan complete to listener.
   */
  @Override
  public final void run() {
    // Runs on the handler's thread; a null result from a failed query is passed on unchanged.
    if ( owner.listener != null ) {
      owner.listener.onScanned( result );
    }
  }
  
}
