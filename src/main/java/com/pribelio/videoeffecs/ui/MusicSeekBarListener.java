package com.pribelio.videoeffecs.ui;

import android.widget.SeekBar;

final class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final VBottomMusicView owner;

	MusicSeekBarListener(VBottomMusicView paramVBottomMusicView) {
		this.owner = paramVBottomMusicView;
	}

	@Override
	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt,
			boolean paramBoolean) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar paramSeekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar paramSeekBar) {
	}
}
