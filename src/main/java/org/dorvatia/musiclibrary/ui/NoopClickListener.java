/*
 * Click handler that holds a MusicControlBar reference but ignores clicks, so tapping its view
 * does nothing.
 */
package org.dorvatia.musiclibrary.ui;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final MusicControlBar panel;

    NoopClickListener(MusicControlBar musicControlBar) {
        this.panel = musicControlBar;
    }

    @Override
    public final void onClick(View view) {
    }
}
