/*
 * Turns a play-button click into a playback toggle posted to the cut view's handler, so the toggle
 * runs later on that handler's thread rather than inside onClick.
 */
package org.belvonix.cut;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {
    final VepMMVideoCutView view;

    PlayButtonClickListener(VepMMVideoCutView cutView) {
        super();
        this.view = cutView;
    }

    @Override
    public final void onClick(View v) {
        this.view.handler.post(new TogglePlaybackRunnable(this));
    }
}
