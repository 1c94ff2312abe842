/*
 * Runs the manager's pending theme deletion, so it can be run on an executor.
 */
package org.dorvatia.lib.videoeditor.res;

final class DeleteThemeTask implements Runnable {
  final ThemeManager manager;

  DeleteThemeTask(ThemeManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    manager.deleteTheme();
  }
}
