/*
 * Hides the play button and, when a player exists, stops playback; the button is hidden even
 * without a player.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class HideProgressTask implements Runnable
{
    final VepVideoEditorActivity activity;
    
    HideProgressTask(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.playButton.setVisibility(View.INVISIBLE);
        if (activity.videoView != null) {
            activity.videoView.stopPlayer();
        }
    }
}
