/*
 * Runs each scan on a new ScanThread; results come back through a handler bound to the
 * constructing thread's looper, and the listener is read only at delivery.
 */
package org.dorvatia.lib.video.media;

import android.content.Context;
import android.os.Handler;

public final class SyncVideoScanner {
  
  Context context;
  
  MediaStoreScanner mediaScanner = null;
  
  MediaScanCallback listener;
  
  final Handler handler = new Handler();
  
  public SyncVideoScanner( Context c, MediaStoreScanner s ) {
    context = c;
    mediaScanner = s;
  }

  public final void setListener( MediaScanCallback l ) {
    listener = l;
  }
  
  public final void startScan() {
    new ScanThread( this ).start();
  }
}
