/*
 * Receives progress, completion and failure of a theme download.
 */
package org.dorvatia.lib.videoeditor.res;

public interface DownloadListener {
  void onProgress(int progress, int total);

  void onComplete();

  void onError();
}
