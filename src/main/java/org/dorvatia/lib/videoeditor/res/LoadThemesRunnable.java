/*
 * Loads the downloaded themes through the manager and passes them to the callback, so loading can
 * run on an executor.
 */
package org.dorvatia.lib.videoeditor.res;

final class LoadThemesRunnable implements Runnable {
  final ThemeManager manager;
  final DownloadedThemeListCallback callback;

  LoadThemesRunnable(ThemeManager manager, DownloadedThemeListCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void run() {
    manager.loadThemes(callback);
  }
}
