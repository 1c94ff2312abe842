/*
 * Forwards a completion event to the given download callback when run, skipping a null callback.
 */
package org.dorvatia.lib.videoeditor.res;

final class CompleteNotifier implements Runnable {
  final AsyncImageLoader downloader;
  final DownloadCallbackAdapter callback;

  CompleteNotifier(AsyncImageLoader downloader, DownloadCallbackAdapter callback) {
    this.downloader = downloader;
    this.callback = callback;
  }

  @Override
  public final void run() {
    if (callback != null) {
      callback.onComplete();
    }
  }
}
