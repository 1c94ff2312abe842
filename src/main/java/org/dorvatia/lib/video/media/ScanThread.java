/*
 * Runs one scan on its own thread, then posts the library, or null on failure, to the owner's
 * handler.
 */
package org.dorvatia.lib.video.media;

final class ScanThread extends Thread {
  
  SyncVideoScanner owner = null;
  
  public ScanThread( SyncVideoScanner scanner ) {
    this.owner = scanner;
  }
  
  @Override
  public final void run() {
    VideoLibrary newLib = MediaStoreScanner.scanVideos( owner.context );
    
    // deliver them on the ui thread
    
    owner.handler.post( new LocalScanResultPoster( this.owner, newLib ) );
  }
}
