/*
 * Turns a zero blur radius on the host preview into 1, keeps any other radius, and then applies
 * scale mode 1. Nothing happens while the preview is null.
 */
package com.pribelio.videoeffecs.activity;

final class StepPreviewRunnable implements Runnable {

  final BottomBarListener host;

  StepPreviewRunnable(BottomBarListener host) {
    this.host = host;
  }

  @Override
  public final void run() {
    if (host.magicActivity.previewView != null) {
      int blurRadius = host.magicActivity.previewView.getBlurRadius();
      if (blurRadius == 0) blurRadius = 1;
      host.magicActivity.previewView.setBlurRadius(blurRadius);
      host.magicActivity.previewView.applyScaleMode(1);
    }
  }
}
