/*
 * Asks the bar's listener to reset when the music-select area is tapped, and does nothing while no
 * listener is set.
 */
package org.dorvatia.musiclibrary.ui;

import android.view.View;

final class MusicSelectClickListener implements View.OnClickListener {
    final MusicControlBar owner;

    MusicSelectClickListener(MusicControlBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.reset();
        }

    }
}
