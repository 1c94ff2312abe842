/*
 * Lays out the bottom bar host's preview with layoutInside, passing 3 where PreviewSyncRunnable
 * passes zoomLevel, along with the activity's aspect values.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

final class ShowFrameRunnable implements Runnable {

  final BottomBarListener host;

  ShowFrameRunnable(BottomBarListener host) {
    this.host = host;
  }

  @Override
  public final void run() {
    if (host.magicActivity.previewView != null) {
      VeVideoImageShowView view = host.magicActivity.previewView;
      int screenWidth = host.magicActivity.screenWidth;
      view.layoutInside(
          3,
          host.magicActivity.aspectX,
          host.magicActivity.aspectY);
    }
  }
}
