/*
 * Handler on a worker looper that runs playback commands for an ActivityPostHelper. Each message
 * code triggers one action, and code 4097 ends the thread.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler
  extends Handler
{
  final ActivityPostHelper helper;
  
  MessageHandler(ActivityPostHelper helper, Looper looper)
  {
    super(looper);
    this.helper = helper;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 256: 
      // Code 256 carries a PlayStatus whose index and mode are passed to the helper. A message
      // without an object is ignored.
      if (msg.obj != null)
      {
        PlayStatus status = (PlayStatus)msg.obj;
        if (status != null) {
          ActivityPostHelper.access$1800(this.helper, status.index, status.mode);
        }
      }
      break;
    case 257: 
      // Codes 257 and 258 act only while the helper is both prepared and running. Otherwise they
      // are dropped rather than queued for later.
      if ((this.helper.prepared) && (this.helper.running)) {
        ActivityPostHelper.access$3700(this.helper);
      }
      break;
    case 258: 
      if ((this.helper.prepared) && (this.helper.running)) {
        ActivityPostHelper.access$3800(this.helper);
      }
      break;
    case 4096: 
      if (this.helper.videoPlayer != null) {
        this.helper.videoPlayer.stop();
      }
      break;
    case 4097: 
      // ends the looper of the worker thread
      throw new RuntimeException("StopSubThread");
    default: 
      super.handleMessage(msg);
      break;
    }
  }
}
