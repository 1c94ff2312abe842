/*
 * Click handler for a MusicControlBar that calls start() on the bar's listener, and does nothing
 * while that listener is null.
 */
package org.dorvatia.musiclibrary.ui;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final MusicControlBar panel;

    ActionClickListener(MusicControlBar musicControlBar) {
        this.panel = musicControlBar;
    }

    @Override
    public final void onClick(View view) {
        if (panel.listener != null) {
            panel.listener.start();
        }
    }
}
