/*
 * Called when the video view's player is prepared. It registers a SeekCompleteListener on that
 * player, so each finished seek clears the view's seeking flag.
 */
package org.belvonix.cut;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VepMMVideoCutView view;
 
    PreparedListener(VepMMVideoCutView ui) {
        this.view = ui;
    }
 
    @Override
    public void onPrepared(MediaPlayer player) {
        // A null player is ignored, and no seek listener is set.
        if (player == null) {
            return;
        }
 
        if (view.cutListener != null) {
            MediaSelectionListener listener = view.cutListener;
        }
       
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
    }
}
