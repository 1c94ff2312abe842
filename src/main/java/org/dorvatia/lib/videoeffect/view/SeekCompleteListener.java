/*
 * Finishes a seek for VeVideoShowView2: it clears the seeking flag and, when seeks queued up in
 * the meantime, posts a SeekRunnable for one of them.
 */
package org.dorvatia.lib.videoeffect.view;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final VeVideoShowView2 view;

    SeekCompleteListener(VeVideoShowView2 view) {
        this.view = view;
    }

    public final void onSeekComplete(MediaPlayer player) {
        this.view.seeking = false;
        if(this.view.pendingSeeks != null && this.view.pendingSeeks.size() > 0) {
            // only the most recent pending seek is carried out
            int position = this.view.pendingSeeks.get(this.view.pendingSeeks.size() - 1).intValue();
            // With pending seeks 100, 400 and 900, only 900 is posted, and the list is emptied so
            // the older targets are never replayed.
            this.view.pendingSeeks.clear();
            this.view.handler.post(new SeekRunnable(this, position));
        }

    }
}
