package org.dorvatia.lib.video.media;

/**
 * Internal class that handles the scanning task.
 */
final class ScanTask implements Runnable {
  
  /**
   * Context and handler are read from the owner when the task runs, not when it is submitted.
   */
  final VideoScanner owner;
  
  /**
   * @param owner VideoScanner
   */
  ScanTask( VideoScanner owner ) {
    this.owner = owner;
  }
  
  /**
   * Scan the device for all videos
   * and return the results on the ui thread
   */
  @Override
  public final void run() {
    // scan the media store
    
    VideoLibrary newLib = MediaStoreScanner.scanVideos( owner.context );
    
    // deliver them on the ui thread
    
    owner.handler.post( new ScanResultPoster( this, newLib ) );
  }
  
}
