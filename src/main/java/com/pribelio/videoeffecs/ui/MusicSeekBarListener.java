/*
 * Seek bar change listener tied to a VBottomMusicView; all three callbacks have empty bodies, so
 * seek bar progress and touch tracking trigger nothing through it.
 */
package com.pribelio.videoeffecs.ui;

import android.widget.SeekBar;

final class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final VBottomMusicView owner;

	MusicSeekBarListener(VBottomMusicView owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
