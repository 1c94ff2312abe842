/*
 * Applies a trim dragged on a clip in the image list: it stores the new start and end on the clip,
 * recomputes the total duration, moves the seek bar and both time labels, redraws the audio list
 * and seeks the player. The steps match EditActionListener.applyPlacement, except that this one
 * redraws the audio list instead of the image list.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.view.ImageListListener;

final class TrimUpdateListener extends ImageListListener
{
    final VepVideoEditorActivity activity;
    
    TrimUpdateListener(final VepVideoEditorActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onItemChanged(final VeInputRes res, final int edge, final int s, final int e) {
        
        // A null clip, a missing inputList or a clip not in that list returns before
        // ensureEditable runs.
        if (res == null) return;
        if (activity.inputList == null) return;
        if (!activity.inputList.containsRes(res)) return;
        
        VepVideoEditorActivity.ensureEditable(activity);
        res.startTime = s;
        res.endTime = e;
        final int maxTime = activity.inputList.computeTotalDuration();
        int seekPosition = activity.inputList.startTimeOf(res);
        // When the end handle moved, seek to just before the clip's new end
        if (edge == e) {
            // For example, a clip at 2000 ms trimmed to s 500 and e 2500 seeks to 2000 - 10 + 2000
            // - 2 = 3988.
            seekPosition -= 10;
            seekPosition = seekPosition + (e - s) - 2;
        }
        activity.timeSeekBar.setMax(maxTime);
        activity.timeSeekBar.setProgress(seekPosition);
        activity.currentTimeView.setText(String.format("%02d:%02d", new Object[] { seekPosition / 1000 / 60, seekPosition / 1000 % 60 }));
        activity.totalTimeView.setText(String.format("%02d:%02d", new Object[] { maxTime / 1000 / 60, maxTime / 1000 % 60 }));
        if (activity.audioListView != null) {
            activity.audioListView.notifyDataChanged();
        }
        if (activity.videoView != null) {
            activity.videoView.commitChanges();
            activity.videoView.seekTo(seekPosition);
        }
    }
    
    @Override
    public final void onClear() {
        VepVideoEditorActivity.hideEditPanel(activity);
    }
}
