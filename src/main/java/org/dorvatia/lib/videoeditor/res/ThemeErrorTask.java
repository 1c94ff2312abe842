/*
 * Reports a failed theme download to the task's listener via onError, skipping a null listener.
 */
package org.dorvatia.lib.videoeditor.res;

final class ThemeErrorTask implements Runnable {
  final ThemeDownloadTask task;

  ThemeErrorTask(ThemeDownloadTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    if (task.callback != null) {
      task.callback.onError();
    }
  }
}
