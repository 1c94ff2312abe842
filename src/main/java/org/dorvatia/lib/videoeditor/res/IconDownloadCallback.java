/*
 * Callback for the theme archive download. Progress goes to the task's listener unless the manager
 * is cancelled, and completion queues the unzip on the thread pool.
 */
package org.dorvatia.lib.videoeditor.res;

final class IconDownloadCallback extends DownloadCallbackAdapter {
  final ThemeDownloadTask task;
  final String zipPath;
  final String extractDir;

  IconDownloadCallback(ThemeDownloadTask task, String zipPath, String extractDir) {
    super();
    this.task = task;
    this.zipPath = zipPath;
    this.extractDir = extractDir;
  }

  @Override
  public final void onProgress(int byteDataTransferred, int progress) {
    if (task.callback != null && !task.manager.cancelled) {
      task.callback.onProgress(byteDataTransferred, progress);
    }
  }

  @Override
  public final void onComplete() {
    // Set before the unzip is queued, so a preview callback completing meanwhile sees the archive
    // as fetched.
    task.manager.iconDownloading = true;
    ThreadPoolHolder.getExecutor().execute(new UnzipStep(this));
  }
}
