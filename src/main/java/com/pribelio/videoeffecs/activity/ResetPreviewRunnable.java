/*
 * Applies scale mode 6 to the bottom bar host's preview when the preview exists.
 */
package com.pribelio.videoeffecs.activity;

final class ResetPreviewRunnable implements Runnable {

  final BottomBarListener host;

  ResetPreviewRunnable(BottomBarListener host) {
    this.host = host;
  }

  @Override
  public final void run() {
    if (host.magicActivity.previewView != null) {
      host.magicActivity.previewView.applyScaleMode(6);
    }
  }
}
