/*
 * While the user drags, maps a MusicControlBar seek bar position to a pair of volume percentages,
 * shows them in the bar's two texts and forwards them to the bar's listener. During a drag the
 * volume icons are swapped for those texts.
 */
package org.dorvatia.musiclibrary.ui;

import android.view.View;
import android.widget.SeekBar;

import org.dorvatia.lib.musiclibrary.R;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicControlBar owner;

    VolumeSeekListener(MusicControlBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as setProgress, update nothing here.
        if (fromUser) {
            // One seek bar balances the two volumes: left raises the original, right the music
            int originVolume = progress * 2;
            if (originVolume > 100) {
                originVolume = 100;
            }

            int musicVolume = (100 - progress) * 2;
            if (musicVolume > 100) {
                musicVolume = 100;
            }

            if (originVolume < 50) {
                musicVolume = 100;
            }

            // Each text puts the label above its percentage, on its own line.
            String strOrigin = String.format("%s\n%d%%", this.owner.getResources().getString(R.string.video_volume), originVolume);
            this.owner.originalVolumeText.setText(strOrigin);
            String strMusic = String.format("%s\n%d%%", this.owner.getResources().getString(R.string.music_volume), musicVolume);
            this.owner.musicVolumeText.setText(strMusic);
            if (this.owner.listener != null) {
                // Both calls receive the same original and music values.
                this.owner.listener.setRange(originVolume, musicVolume);
                this.owner.listener.setCutPosition(originVolume, musicVolume);
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.originalVolumeIcon.setVisibility(View.INVISIBLE);
        this.owner.musicVolumeIcon.setVisibility(View.INVISIBLE);
        this.owner.originalVolumeText.setVisibility(View.VISIBLE);
        this.owner.musicVolumeText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.owner.originalVolumeIcon.setVisibility(View.VISIBLE);
        this.owner.musicVolumeIcon.setVisibility(View.VISIBLE);
        this.owner.originalVolumeText.setVisibility(View.INVISIBLE);
        this.owner.musicVolumeText.setVisibility(View.INVISIBLE);
    }
}
