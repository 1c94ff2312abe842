/*
 * Carries out export steps for the activity, which it holds through a WeakReference so messages
 * arriving after the activity is gone do nothing. Message 290 resets a hidden tmp folder, collects
 * sticker images there at the canvas size and saves with them. Message 292 saves with the stickers
 * already collected, 291 saves without stickers, and other codes are ignored.
 */
package com.pribelio.videoeffecs.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.pribelio.videoeffecs.R;

import java.io.File;
import java.lang.ref.WeakReference;

import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

final class ExportHandler extends Handler {

    WeakReference<VMagicActivity> activityRef;

    public ExportHandler(VMagicActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
      VMagicActivity activity = activityRef.get();
      if (activity != null) {
        if (message.what == 290) {
          // For an app name of Demo the folder is <external storage>/.Demo/tmp, and the leading
          // dot makes it a hidden folder.
          String dirPath = String.format("%s/.%s/tmp", Environment.getExternalStorageDirectory().toString(),
              activity.getResources().getString(R.string.app_name));
          File file = new File(dirPath);
          try {
            if (!file.exists()) {
              file.mkdirs();
            } else {
              // An existing directory is deleted with its contents and recreated.
              deleteRecursively(file);
              file.mkdirs();
            }
          } catch (Exception e) {
            // If clearing throws, the folder is still created when absent, so the sticker step has
            // a place to write.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            if (!file.exists()) {
              file.mkdirs();
            }
          }
          int width = activity.screenWidth;
          int height = activity.screenHeight;
          if (activity.previewView != null) {
            width = activity.previewView.getCanvasWidth();
            height = activity.previewView.getCanvasHeight();
          }
          // A zero or negative canvas side falls back to a square of the screen width, e.g. 1080 x
          // 1080 on a 1080-wide screen.
          if (width <= 0 || height <= 0) {
            width = activity.screenWidth;
            height = activity.screenWidth;
          }
          VeVideoImageShowView view = activity.previewView;
          activity.getApplicationContext();
          activity.stickerList = view.findStickers(dirPath, "video_sticker", width, height, activity.convertParam.width);
          activity.beginSaveVideo(activity.stickerList);
        } else if (message.what == 292) {
          activity.beginSaveVideo(activity.stickerList);
        } else if (message.what == 291) {
          activity.beginSaveVideo(null);
        }
      }
    }

    /**
     * Deletes children depth-first before the folder itself, because File.delete fails on a
     * non-empty directory. listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteRecursively(File file) {
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          deleteRecursively(child);
        }
      }
      file.delete();
    }
  }
