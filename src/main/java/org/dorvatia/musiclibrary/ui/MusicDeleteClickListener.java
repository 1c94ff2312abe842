/*
 * Clears the bar when delete is tapped: it moves the seek bar to 100, restores the add-music
 * prompt, stops the listener and returns to compact mode.
 */
package org.dorvatia.musiclibrary.ui;

import android.view.View;

import org.dorvatia.lib.musiclibrary.R;

final class MusicDeleteClickListener implements View.OnClickListener {
    final MusicControlBar owner;

    MusicDeleteClickListener(MusicControlBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.startTimeSeekBar != null) {
            this.owner.startTimeSeekBar.setProgress(100);
        }

        if (this.owner.musicName != null) {
            this.owner.musicName.setText(this.owner.getResources().getString(R.string.click_to_add_music));
        }

        if (this.owner.listener != null) {
            this.owner.listener.stop();
        }

        // The setMax(50) inside this call clamps the progress of 100 set above down to 50.
        this.owner.setEditMode(false);
    }
}
