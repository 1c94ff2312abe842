/*
 * No-op download callback; subclasses override only the events they need.
 */
package org.dorvatia.lib.videoeditor.res;

public class DownloadCallbackAdapter {

  public void onProgress(int byteDataTransferred, int progress) {
  }

  public void onComplete() {
  }
}
