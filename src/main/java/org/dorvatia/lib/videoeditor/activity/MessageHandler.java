package org.dorvatia.lib.videoeditor.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler
  extends Handler
{
  final ActivityPostHelper helper;
  
  MessageHandler(ActivityPostHelper paramActivityPostHelper, Looper paramLooper)
  {
    super(paramLooper);
    this.helper = paramActivityPostHelper;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 256: 
      if (paramMessage.obj != null)
      {
        // A non-null obj must be a PlayStatus, or the cast throws.
        PlayStatus localPlayStatus = (PlayStatus)paramMessage.obj;
        if (localPlayStatus != null) {
          ActivityPostHelper.access$1800(this.helper, localPlayStatus.index, localPlayStatus.mode);
        }
      }
      break;
    case 257: 
      // Codes 257 and 258 act only while the helper is both prepared and running.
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
      super.handleMessage(paramMessage);
      break;
    }
  }
}
