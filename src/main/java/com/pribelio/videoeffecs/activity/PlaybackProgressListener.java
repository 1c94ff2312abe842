/*
 * Lets scrolling the video strip drive the preview. The scroll position is kept in the activity's
 * rotation field and the preview seeks to it. When scrolling stops, the player is reset and seeks
 * again unless the strip's total duration equals that position.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.ui.VideoScrollCallback;

final class PlaybackProgressListener implements VideoScrollCallback {
    final VMainActivity activity;

    PlaybackProgressListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStarted() {
        this.activity.rotation = 0;
        if(this.activity.previewView.isPlaying()) {
            this.activity.previewView.resumePlayer();
        }

    }

    @Override
    public final void onScrollPosition(int position) {
        this.activity.rotation = position;
        this.activity.previewView.seekTo(position);
        // Only the label is clamped to totalDuration, while the seek above uses the raw position;
        // for example, 95000 with a total of 90000 shows "01:30".
        if(position > this.activity.inputList.totalDuration) {
            position = this.activity.inputList.totalDuration;
        }

        this.activity.positionText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(position / 1000 / 60), Integer.valueOf(position / 1000 % 60)}));
    }

    @Override
    public final void onScrollStopped() {
        if(this.activity.videoRecyclerView.getTotalDuration() != this.activity.rotation) {
            this.activity.previewView.resetPlayer();
            this.activity.previewView.seekTo(this.activity.rotation);
        }

    }
}
