/*
 * Connects the music cut panel to the preview player: cut positions become the player's trim
 * range, stop removes the music, and start hides the edit panel.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import org.dorvatia.musiclibrary.ui.MusicCutBase;

final class MusicPanelListener extends MusicCutBase
{
    final VepVideoEditorActivity activity;
    
    MusicPanelListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void setCutPosition(final int start, final int end) {
        VepVideoEditorActivity.ensureEditable(activity);
        if (activity.videoView != null) {
            activity.videoView.setTrimRange(start, end);
        }
    }
    
    @Override
    public final void start() {
        VepVideoEditorActivity.hideEditPanel(activity);
    }
    
    @Override
    public final void stop() {
        VepVideoEditorActivity.ensureEditable(activity);
        // Stopping clears musicPath even without a player, then sets no music and the fixed trim
        // range 100 to 100 on the player.
        activity.musicPath = null;
        if (activity.videoView != null) {
            activity.videoView.setMusic(null, 0);
            activity.videoView.setTrimRange(100, 100);
        }
    }
    
    @Override
    public final void setRange(final int from, final int to) {
        // Only ensureEditable runs here; the range itself is not passed to the player.
        VepVideoEditorActivity.ensureEditable(activity);
    }
    
    @Override
    public final void reset() {
        // Without a player nothing happens, and the music library does not open.
        if (activity.videoView != null) {
            activity.videoView.pausePlayer();
            activity.playButton.setVisibility(View.VISIBLE);
            activity.openMusicLibrary();
        }
    }
}
