/*
 * Starts an export when the export button is pressed. It refuses an empty session or an edit
 * shorter than 1000 ms. It rebuilds the convert parameters when needed, then posts handler message
 * 290 or 291 after a 50 ms delay for ExportHandler to carry out.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;
import android.widget.Toast;

import com.pribelio.videoeffecs.R;

import java.io.File;
import java.util.ArrayList;

import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ExportClickListener implements View.OnClickListener {

  final VMagicActivity activity;

  ExportClickListener(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (activity.editorSession != null && activity.editorSession.getResCount() > 0) {
      if (activity.previewView != null) {
        activity.previewView.resumePlayer();
      }
      // Export is refused while the edit is shorter than 1000 ms; the message is formatted with 1.
      if (activity.previewView.getTotalDuration() < 1000) {
        String message = String.format(activity.getResources().getString(R.string.video_greats), 1);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        return;
      }
      // A saved edit that already has parameters reuses them, so a repeat export skips the rebuild
      // below.
      if (!activity.saved || activity.convertParam == null) {
        activity.convertParam = activity.previewView.buildConvertParam();
        activity.convertParam.convertMode = 4;
        String dirPath = VMagicActivity.getOutputDir();
        // A null or empty output directory stops the export with a toast before any file is
        // touched.
        if (dirPath == null || dirPath.length() <= 0) {
          Toast.makeText(activity, "no sdcard", Toast.LENGTH_LONG).show();
          return;
        } else {
          if (!new File(dirPath).exists()) {
            new File(dirPath).mkdirs();
          }
          // The name joins the media root name, an underscore and the current time in
          // milliseconds, e.g. root_123456789.mp4, and the same path serves as both output and
          // input.
          String path = new File(dirPath, SlideShowPaths.mediaRootDir + "_" + System.currentTimeMillis() + ".mp4").getPath();
          activity.convertParam.outputPath = path;
          activity.convertParam.inputPath = path;
          ArrayList<VeInputRes> list = new ArrayList<>();
          // The session duration is updated before the resource list is copied, and null entries
          // are dropped from the copy.
          activity.editorSession.updateDuration();
          for (VeInputRes res : activity.editorSession.getResList()) {
            if (res != null) {
              list.add(res);
            }
          }
          activity.convertParam.inputResList = list;
          activity.convertParam.videoImages = null;
          activity.convertParam.tempDir = SlideShowPaths.tempDir;
          activity.convertParam.frameRate = 25;
          activity.convertParam.loopCount = 0;
          activity.convertParam.speed = 1;
        }
      }
      // Message 290, which gathers stickers before saving, is used only when the preview has
      // stickers and the edit is unsaved. Otherwise message 291 saves without them.
      if (activity.previewView.getStickerCount() > 0 && !activity.saved) {
        activity.handler.sendEmptyMessageDelayed(290, 50L);
      } else {
        activity.handler.sendEmptyMessageDelayed(291, 50L);
      }
    } else {
      Toast.makeText(activity, "No Input Video or Image!", Toast.LENGTH_LONG).show();
    }
  }
}
