/*
 * Finishes a theme download once the archive is unzipped, but only when the preview download has
 * already completed.
 */
package org.dorvatia.lib.videoeditor.res;

final class ApplyThemeTask implements Runnable {
  final UnzipStep unzipStep;

  ApplyThemeTask(UnzipStep unzipStep) {
    this.unzipStep = unzipStep;
  }

  @Override
  public final void run() {
    // If the preview is still pending, nothing happens here. PreviewDownloadCallback then finishes
    // the job when it sees iconDownloading set.
    if (unzipStep.step.task.manager.previewDone) {
      unzipStep.step.task.manager.iconDownloading = false;
      unzipStep.step.task.manager.previewDone = false;
      ThemeStore.getInstance();
      ThemeStore.addThemeName(unzipStep.step.task.context, unzipStep.step.task.theme.fileName);

      if (unzipStep.step.task.callback != null && !unzipStep.step.task.manager.cancelled) {
        unzipStep.step.task.callback.onComplete();
      }
    }
  }
}
