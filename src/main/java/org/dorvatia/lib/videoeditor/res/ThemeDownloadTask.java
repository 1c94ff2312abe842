/*
 * Downloads one theme into the manager's theme folder: the archive first, then the preview image,
 * each through the loader with its own callback. Names from the theme are checked by canonical
 * path so files stay inside that folder. A failure on the archive path reports onError through
 * ThemeErrorTask.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class ThemeDownloadTask implements Runnable {
  final ThemeManager manager;
  final ThemeItem theme;
  final AsyncImageLoader downloader;
  final DownloadListener callback;
  final Context context;

  ThemeDownloadTask(ThemeManager manager, ThemeItem theme, AsyncImageLoader downloader, DownloadListener callback, Context context) {
    this.manager = manager;
    this.theme = theme;
    this.downloader = downloader;
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void run() {
    String titleKey = theme.titleKey;
    // Nothing is downloaded unless both the archive key and the preview name are non-empty.
    if (!TextUtils.isEmpty(titleKey)) {
      if (!TextUtils.isEmpty(theme.imageFileName)) {
        try {
          // Keeps only the last path segment; for example "themes/pack.zip" becomes "pack.zip".
          titleKey = titleKey.substring(titleKey.lastIndexOf("/") + 1);
          String zipPath = manager.themeDir + titleKey;
          String extractDir = manager.themeDir + theme.fileName;
          // Rejects names such as "../x" that would resolve outside the theme folder. The
          // exception is caught below and reported as an error.
          if (!isInThemeDir(zipPath) || !isInThemeDir(extractDir)) {
            throw new IllegalArgumentException("Invalid theme path");
          }
          IconDownloadCallback iconCallback = new IconDownloadCallback(this, zipPath, extractDir);
          downloader.downloadFile(theme.titleKey, zipPath, iconCallback);
        } catch (Exception e) {
          ContainerClickListener.getExecutor().execute(new ThemeErrorTask(this));
        }

        // This block runs even when the archive step failed, so the preview download is attempted
        // on its own.
        try {
          String imagePath = manager.themeDir + ViewRangeListener.urlToFileName(theme.imageFileName);
          // A preview path outside the folder is skipped silently, with no error reported.
          if (isInThemeDir(imagePath)) {
            PreviewDownloadCallback previewCallback = new PreviewDownloadCallback(this);
            downloader.downloadFile(theme.imageFileName, imagePath, previewCallback);
          }
        } catch (Exception e) {
          com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
      }
    }
  }

  /**
   * Appending the separator keeps the folder itself and siblings out: with base "/d/theme",
   * "/d/themeX/a" fails while "/d/theme/a" passes. An IOException counts as outside.
   */
  private boolean isInThemeDir(String path) {
    try {
      String base = new File(manager.themeDir).getCanonicalPath();
      return new File(path).getCanonicalPath().startsWith(base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }
}
