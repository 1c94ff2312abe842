/*
 * Applies scale mode 2 to the bottom bar host's preview, and does nothing while the preview is
 * null.
 */
package com.pribelio.videoeffecs.activity;

final class PausePreviewRunnable implements Runnable {

  final BottomBarListener host;

  PausePreviewRunnable(BottomBarListener host) {
    this.host = host;
  }

  @Override
  public final void run() {
    if (host.magicActivity.previewView != null) {
      host.magicActivity.previewView.applyScaleMode(2);
    }
  }
}
