/*
 * Moves the preview player when the time seek bar is dragged or released. A release pauses
 * playback and then seeks, while a drag seeks without pausing; both call ensureEditable first and
 * skip the player when it is missing.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeffect.view.SeekCallback;

final class SeekBarListener implements SeekCallback
{
    final VepVideoEditorActivity activity;
    
    SeekBarListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSeekCommitted(final int time) {
        VepVideoEditorActivity.ensureEditable(activity);
        if (activity.videoView != null) {
            activity.videoView.pausePlayer();
            // A commit at 0 is passed on as 1, so the player never seeks to 0.
            if (time == 0) {
                activity.videoView.seekTo(1);
            }
            else {
                activity.videoView.seekTo(time);
            }
        }
    }
    
    @Override
    public final void onSeekChanged(final int time) {
        VepVideoEditorActivity.ensureEditable(activity);
        if (activity.videoView != null) {
            // Unlike a commit, a drag to 0 is passed to the player as 0.
            activity.videoView.seekTo(time);
        }
    }
}
