package org.dorvatia.lib.videoeditor.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

final class ExportHandler
  extends Handler
{
  final VepVideoEditorActivity activity;
  
  ExportHandler(VepVideoEditorActivity paramVepVideoEditorActivity)
  {
    this.activity = paramVepVideoEditorActivity;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    // Working folder is a hidden directory named after the app under external storage, with a
    // "tmp" subfolder.
    String str = String.format("%s/.%s/tmp", new Object[] { Environment.getExternalStorageDirectory().toString(), this.activity.getResources().getString(R.string.app_name) });
    // 290 exports the stickers and then continues, 292 continues with the earlier sticker list,
    // and 291 continues with no stickers.
    if (paramMessage.what == 290)
    {
      File localFile = new File(str);
      try
      {
        // The folder is deleted and recreated when it exists. After an exception, it is created
        // only if it is still missing.
        if (!localFile.exists())
        {
          localFile.mkdirs();
        }
        else
        {
          deleteRecursively(localFile);
          localFile.mkdirs();
        }
      }
      catch (Exception localException)
      {
        ThrowableExtension.printStackTrace(localException);
        if (!localFile.exists()) {
          localFile.mkdirs();
        }
      }
      // Falls back to a square of screen width when there is no view or the canvas size is not
      // positive.
      int k = this.activity.screenWidth;
      int m = this.activity.screenWidth;
      if (this.activity.videoView != null)
      {
        k = this.activity.videoView.getCanvasWidth();
        m = this.activity.videoView.getCanvasHeight();
      }
      if ((k <= 0) || (m <= 0))
      {
        k = this.activity.screenWidth;
        m = this.activity.screenWidth;
      }
      if (this.activity.videoView != null)
      {
        VepVideoEditorActivity localVepVideoEditorActivity = this.activity;
        VeVideoImageShowView localVeVideoImageShowView = this.activity.videoView;
        this.activity.getApplicationContext();
        localVepVideoEditorActivity.stickerList = localVeVideoImageShowView.findStickers(str, "video_sticker", k, m, this.activity.exportParam.y);
      }
      VepVideoEditorActivity.access$4200(this.activity, this.activity.stickerList, str);
    }
    else if (paramMessage.what == 292)
    {
      VepVideoEditorActivity.access$4200(this.activity, this.activity.stickerList, str);
    }
    else if (paramMessage.what == 291)
    {
      VepVideoEditorActivity.access$4200(this.activity, null, str);
    }
    // Runs for every message code, handled or not.
    super.handleMessage(paramMessage);
  }
  
  private static void deleteRecursively(File paramFile)
  {
    File[] arrayOfFile = paramFile.listFiles();
    if (arrayOfFile != null) {
      for (File localFile : arrayOfFile) {
        deleteRecursively(localFile);
      }
    }
    paramFile.delete();
  }
}
