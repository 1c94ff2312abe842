/*
 * Extracts the downloaded archive into the theme's folder, then queues the completion check as
 * ApplyThemeTask on another executor.
 */
package org.dorvatia.lib.videoeditor.res;

import org.dorvatia.lib.utils.ZipExtractor;

final class UnzipStep implements Runnable {
  final IconDownloadCallback step;

  UnzipStep(IconDownloadCallback step) {
    this.step = step;
  }

  @Override
  public final void run() {
    ZipExtractor.unzip(step.zipPath, step.extractDir);
    ContainerClickListener.getExecutor().execute(new ApplyThemeTask(this));
  }
}
