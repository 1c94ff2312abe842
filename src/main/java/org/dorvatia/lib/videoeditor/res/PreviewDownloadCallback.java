/*
 * Completion callback for the theme's preview image download.
 */
package org.dorvatia.lib.videoeditor.res;

final class PreviewDownloadCallback extends DownloadCallbackAdapter {
  final ThemeDownloadTask task;

  PreviewDownloadCallback(ThemeDownloadTask task) {
    super();
    this.task = task;
  }

  @Override
  public final void onComplete() {
    // Marks the preview as done. If the archive has also been fetched, this resets both flags,
    // records the theme name and reports completion; otherwise the unzip path does that later.
    task.manager.previewDone = true;
    if (task.manager.iconDownloading) {
      task.manager.iconDownloading = false;
      task.manager.previewDone = false;
      ThemeStore.getInstance();
      ThemeStore.addThemeName(task.context, task.theme.fileName);

      if (task.callback != null && !task.manager.cancelled) {
        task.callback.onComplete();
      }
    }
  }
}
