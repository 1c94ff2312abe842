/*
 * Applies a clip trim from the cut bar. A user change sets the clip's start and end, recomputes
 * the session duration and shows the clip's timeline start and the new total as mm:ss. It then
 * re-adds the clip to the preview, seeks there and passes the new length to the adapter item;
 * confirming hides the bottom panels.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

import com.pribelio.videoeffecs.mediaadapters.EffectListAdapter;
import com.pribelio.videoeffecs.ui.EditCutListener;

final class TimelineSeekListener implements EditCutListener {

  final VMagicActivity activity;
  final VeInputRes inputRes;
  final EffectListAdapter adapter;
  final int clipIndex;

  TimelineSeekListener(VMagicActivity activity, VeInputRes res, EffectListAdapter adapter, int clipIndex) {
    this.activity = activity;
    this.inputRes = res;
    this.adapter = adapter;
    this.clipIndex = clipIndex;
  }

  @Override
  public final void onCutRangeChanged(int start, int end, boolean fromUser) {
    // Changes made by code and spans of 1000 ms or less are ignored; e.g. 2000 to 3000 is
    // rejected, while 2000 to 3001 is applied.
    if (fromUser && end - start > 1000) {
      VMagicActivity.resetSaved(activity);
      inputRes.startTime = start;
      inputRes.endTime = end;
      activity.editorSession.updateDuration();
      int total = activity.editorSession.totalDuration;
      int pos = activity.editorSession.startTimeOf(inputRes);
      // The clip's start on the timeline; a clip not in the list starts at 0.
      if (pos < 0) pos = 0;
      activity.startTimeText.setText(String.format("%02d:%02d", pos / 1000 / 60, pos / 1000 % 60));
      activity.totalTimeText.setText(String.format("%02d:%02d", total / 1000 / 60, total / 1000 % 60));
      if (activity.previewView != null) {
        activity.previewView.addClip(inputRes);
        activity.previewView.seekTo(pos);
      }
      ((VepVideoMediaItem) adapter.getMediaItem(this.clipIndex)).setDuration((long) (end - start));
      // The adapter item gets the new length, end - start, both as its duration and in moveItem.
      adapter.moveItem(this.clipIndex, end - start);
    }
  }

  @Override
  public final void onCutConfirmed() {
    activity.hideBottomPanels();
  }
}
