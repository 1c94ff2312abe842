/*
 * Handler for the export steps. For every message it builds the temporary directory path
 * "<external storage>/.<app_name>/tmp". Message 290 empties and recreates that directory, collects
 * the video view's stickers at the canvas size into activity.stickerList, and passes them on.
 * Message 292 reuses the stickerList from an earlier 290, and message 291 passes null instead. All
 * three end in VepVideoEditorActivity.access$4200 with the same directory path.
 */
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
  
  ExportHandler(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    String str = String.format("%s/.%s/tmp", new Object[] { Environment.getExternalStorageDirectory().toString(), this.activity.getResources().getString(R.string.app_name) });
    if (msg.what == 290)
    {
      File dir = new File(str);
      try
      {
        if (!dir.exists())
        {
          dir.mkdirs();
        }
        else
        {
          // An existing directory is wiped with all its contents and then recreated, so files from
          // a previous export are not reused.
          deleteRecursively(dir);
          dir.mkdirs();
        }
      }
      catch (Exception e)
      {
        ThrowableExtension.printStackTrace(e);
        // If the cleanup threw, the directory is still recreated when it is missing, so the export
        // step below can write into it.
        if (!dir.exists()) {
          dir.mkdirs();
        }
      }
      // Both dimensions start from screenWidth and are replaced by the canvas size when a video
      // view exists. A zero or negative canvas dimension resets both back to a screenWidth square,
      // for example 1080 by 1080.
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
        VepVideoEditorActivity editorActivity = this.activity;
        VeVideoImageShowView videoView = this.activity.videoView;
        this.activity.getApplicationContext();
        editorActivity.stickerList = videoView.findStickers(str, "video_sticker", k, m, this.activity.exportParam.y);
      }
      VepVideoEditorActivity.access$4200(this.activity, this.activity.stickerList, str);
    }
    else if (msg.what == 292)
    {
      VepVideoEditorActivity.access$4200(this.activity, this.activity.stickerList, str);
    }
    else if (msg.what == 291)
    {
      VepVideoEditorActivity.access$4200(this.activity, null, str);
    }
    super.handleMessage(msg);
  }
  
  /**
   * Deletes children before their parent, because File.delete fails on a non-empty directory.
   * listFiles returns null for a plain file, which ends the recursion at files.
   */
  private static void deleteRecursively(File file)
  {
    File[] arrayOfFile = file.listFiles();
    if (arrayOfFile != null) {
      for (File child : arrayOfFile) {
        deleteRecursively(child);
      }
    }
    file.delete();
  }
}
