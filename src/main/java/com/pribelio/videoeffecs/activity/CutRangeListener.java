/*
 * Applies a trimmed range from the cut bar to one clip. A confirmed range is written to the clip's
 * startTime and endTime, and the input list's durations are recomputed. The position and total
 * labels are then refreshed as mm:ss, the preview is given the clip again and seeks to where the
 * clip begins, and the media tile at the stored adapter position gets the new length.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.mediaadapters.MediaListAdapter;
import com.pribelio.videoeffecs.ui.EditCutListener;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class CutRangeListener implements EditCutListener {
    final VMainActivity activity;
    final VeInputRes res;
    final MediaListAdapter adapter;
    final int position;

    CutRangeListener(VMainActivity activity, VeInputRes res, MediaListAdapter adapter, int position) {
        this.activity = activity;
        this.res = res;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCutRangeChanged(int start, int end, boolean confirmed) {
        if(confirmed) {
            // Unconfirmed updates and ranges of 1000 ms or less are ignored: 2000 to 3000 is
            // dropped, while 2000 to 3001 is applied.
            if(end - start > 1000) {
                VMainActivity.resetSaved(this.activity);
                this.res.startTime = start;
                this.res.endTime = end;
                this.activity.inputList.updateDuration();
                int total = this.activity.inputList.totalDuration;
                int clipStart = this.activity.inputList.startTimeOf(this.res);
                // A clip not found in the list starts at 0.
                if(clipStart < 0) {
                    clipStart = 0;
                }

                // Times are milliseconds shown as minutes and seconds; for example, 75500 gives
                // "01:15".
                this.activity.positionText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(clipStart / 1000 / 60), Integer.valueOf(clipStart / 1000 % 60)}));
                this.activity.totalTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(total / 1000 / 60), Integer.valueOf(total / 1000 % 60)}));
                if(this.activity.previewView != null) {
                    this.activity.previewView.addClip(this.res);
                    this.activity.previewView.seekTo(clipStart);
                }

                VepVideoMediaItem tile = (VepVideoMediaItem)this.adapter.getMediaItem(this.position);
                if(tile != null) {
                    tile.setDuration((long)(end - start));
                    this.adapter.notifyItemChanged(this.position);
                }
            }
        }
    }

    @Override
    public final void onCutConfirmed() {
        this.activity.hideBottomPanels();
    }
}
