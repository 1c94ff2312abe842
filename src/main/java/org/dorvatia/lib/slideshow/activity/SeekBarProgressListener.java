/*
 * Lets the seek bar move audio playback only during a user's drag: touch start sets the activity's
 * audioPrepared flag, touch stop clears it, and progress changes seek only while the flag is set.
 */
package org.dorvatia.lib.slideshow.activity;

import android.widget.SeekBar;

final class SeekBarProgressListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final SsShareActivity activity;
    
    SeekBarProgressListener(SsShareActivity shareActivity) {
        this.activity = shareActivity;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.activity.audioPrepared)
            this.activity.seekAudio(progress); 
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.audioPrepared = true;
    }
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.audioPrepared = false;
    }
}
