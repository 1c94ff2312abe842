package org.dorvatia.lib.videoeditor.res;

/**
 * Loads downloaded themes as an executor task and passes them to the callback.
 */
final class LoadThemesRunnable implements Runnable {
  final ThemeManager manager;
  final ThemeListCallback2 callback;

  LoadThemesRunnable(ThemeManager manager, ThemeListCallback2 callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void run() {
    manager.loadThemes(callback);
  }
}
