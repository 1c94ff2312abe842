/*
 * Handles choices and downloads on the theme library screen. A chosen theme is returned by name:
 * either by launching the configured target activity or by setting the screen's result, and the
 * screen finishes in both cases. A missing theme is downloaded in the background behind a
 * DownloadDialog.
 */
package org.dorvatia.lib.videoeditor.res;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.dorvatia.lib.slideshow.gif.DownloadDialog;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;
import org.dorvatia.lib.videoeditor.activity.VeBottomTypes;

final class ThemeSelectHandler implements ThemeSelectListener {
  final VeThemeMaterialLib themeLib;

  ThemeSelectHandler(VeThemeMaterialLib lib) {
    this.themeLib = lib;
  }

  @Override
  public final void onThemeChosen(ThemeItem themeItem) {
    if (themeItem != null) {
      Intent dataIntent = new Intent();
      dataIntent.putExtra("theme", themeItem.fileName);
      // When opened from home but the target package or class is empty, the screen finishes
      // without launching anything or setting a result.
      if (themeLib.isFromHome) {
        if (!TextUtils.isEmpty(themeLib.pkgName) && !TextUtils.isEmpty(themeLib.className)) {
          dataIntent.setClassName(themeLib.pkgName, themeLib.className);
          dataIntent.putExtra("bottom_type", VeBottomTypes.THEME - 1);
          themeLib.startActivity(dataIntent);
        }
      } else {
        themeLib.setResult(Activity.RESULT_OK, dataIntent);
      }
      themeLib.finish();
    } else {
      themeLib.setResult(Activity.RESULT_CANCELED);
      themeLib.finish();
    }
  }

  @Override
  public final void downloadTheme(ThemeItem themeItem, ThemeManager manager, ThemeCallback callback) {
    Context context = themeLib;
    if (themeItem != null && manager != null && context != null) {
      // The dialog's listener gets the caller's callback, which for a row click rebinds that row.
      DownloadDialog dialog = new DownloadDialog(context);
      dialog.setListener(new GifLoadListener(callback, dialog, manager, themeItem));
      dialog.show();

      // This callback becomes the download task's DownloadListener for progress, completion and
      // errors.
      ThemeDownloadCallback downloadCallback = new ThemeDownloadCallback(dialog, manager, themeItem, context);
      if (themeItem != null) {
        AsyncImageLoader downloader = new AsyncImageLoader();
        // Same folder string as ThemeManager.themeDir, so downloaded files land where isDownloaded
        // looks.
        downloader.setCacheDir(ThemeManager.ROOT_DIR + context.getPackageName() + "/theme/");
        ThreadPoolHolder.getExecutor().execute(new ThemeDownloadTask(manager, themeItem, downloader, downloadCallback, context));
      }
    }
  }
}
