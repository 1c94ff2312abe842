/*
 * Links timeline scrolling to the preview. Starting a scroll zeroes pendingFlag and calls
 * resumePlayer on a playing preview. Each scroll position is stored, sought and shown as mm:ss,
 * and scroll deltas add up in the timeline's paddingOffset.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.ui.EffectVideoScrollCallback;

final class PlayerControlListener implements EffectVideoScrollCallback {

  final VMagicActivity activity;

  PlayerControlListener(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollStarted() {
    activity.pendingFlag = 0;
    if (activity.previewView.isPlaying()) {
      activity.previewView.resumePlayer();
    }
  }

  @Override
  public final void onScrollPosition(int position) {
    activity.pendingFlag = position;
    activity.previewView.seekTo(position);
    // Only the shown time is clamped to the total; pendingFlag and seekTo get the raw position.
    if (position > activity.editorSession.totalDuration) {
      position = activity.editorSession.totalDuration;
    }
    // E.g. 75500 ms shows 01:15; minutes are not wrapped, so 3600000 ms shows 60:00.
    activity.startTimeText.setText(String.format("%02d:%02d", position / 1000 / 60, position / 1000 % 60));
  }

  @Override
  public final void onScrolled(int dx) {
    activity.timelineView.paddingOffset = activity.timelineView.paddingOffset + dx;
  }
}
