/*
 * Carries one progress update and passes progress and total, in that order, to the callback's
 * onProgress when run. A null callback is skipped.
 */
package org.dorvatia.lib.videoeditor.res;

final class ProgressNotifier implements Runnable {
  final AsyncImageLoader downloader;
  final DownloadCallbackAdapter callback;
  final int progress;
  final int total;

  ProgressNotifier(AsyncImageLoader downloader, DownloadCallbackAdapter callback, int progress, int total) {
    this.downloader = downloader;
    this.callback = callback;
    this.progress = progress;
    this.total = total;
  }

  @Override
  public final void run() {
    if (callback != null) {
      callback.onProgress(progress, total);
    }
  }
}
