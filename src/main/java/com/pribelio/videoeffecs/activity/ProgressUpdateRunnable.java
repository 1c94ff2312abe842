/*
 * Applies a playback progress update. Unless the timeline scroll is locked, it shows positionMs as
 * mm:ss and scrolls the timeline to index. It then updates the magic preview's cover offset for
 * index against the session total.
 */
package com.pribelio.videoeffecs.activity;

final class ProgressUpdateRunnable implements Runnable {

  final VMagicActivity activity;
  final int positionMs;
  final int index;
  final int extra;

  ProgressUpdateRunnable(VMagicActivity activity, int positionMs, int index, int extra) {
    this.activity = activity;
    this.positionMs = positionMs;
    this.index = index;
    this.extra = extra;
  }

  @Override
  public final void run() {
    if (!activity.timelineView.isScrollLocked()) {
      activity.startTimeText.setText(String.format(
          "%02d:%02d",
          positionMs / 1000 / 60,
          positionMs / 1000 % 60));
      activity.timelineView.scrollToItem(index);
    }
    if (activity.magicPreviewView != null) {
      activity.magicPreviewView.updateCoverOffset(index, activity.editorSession.totalDuration);
    }
  }
}
