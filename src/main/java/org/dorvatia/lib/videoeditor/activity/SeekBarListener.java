package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeffect.view.SeekCallback;

/**
 * Sends seek bar drags to the player, previewing while moving and committing on release.
 */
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
            activity.videoView.pause();
            // A commit at 0 is passed to seekFinish as 1, so seekFinish never receives 0.
            if (time == 0) {
                activity.videoView.seekFinish(1);
            }
            else {
                activity.videoView.seekFinish(time);
            }
        }
    }
    
    @Override
    public final void onSeekChanged(final int time) {
        VepVideoEditorActivity.ensureEditable(activity);
        if (activity.videoView != null) {
            activity.videoView.seekPreview(time);
        }
    }
}
