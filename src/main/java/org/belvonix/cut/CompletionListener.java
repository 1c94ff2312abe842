/*
 * When playback reaches the end, this posts a CompletionRunnable to the view's handler, so the
 * follow-up work runs there instead of inside the player callback.
 */
package org.belvonix.cut;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VepMMVideoCutView view;
 
    CompletionListener(VepMMVideoCutView ui) {
        this.view = ui;
    }
 
    @Override
    public void onCompletion(MediaPlayer player) {
        view.handler.post(new CompletionRunnable(this));
    }

}
