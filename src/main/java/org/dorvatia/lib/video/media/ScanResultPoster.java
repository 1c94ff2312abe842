package org.dorvatia.lib.video.media;

/**
 * Posts the results of the scan back to the UI thread.
 */
final class ScanResultPoster implements Runnable {
  
  final ScanTask task;
  
  final VideoLibrary result;
  
  ScanResultPoster( ScanTask ta, VideoLibrary re ) {
    task = ta;
    result = re;
  }
  
  @Override
  public final void run() {
    // The listener is read at delivery time; if it is null, the result is dropped.
    if ( task.owner.listener != null ) {
      task.owner.listener.onScanned( result );
    }
  }
  
}
