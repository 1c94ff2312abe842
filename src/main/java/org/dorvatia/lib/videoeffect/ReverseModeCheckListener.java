/*
 * Applies a four-way audio choice keyed on this check box together with the activity's add-music
 * box, matching the audio check listener case for case.
 */
package org.dorvatia.lib.videoeffect;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ReverseModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VideoEffectReverseActivity activity;
    final CheckBox checkBox;

    ReverseModeCheckListener(VideoEffectReverseActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without music only onSetAudio is called: both levels 0 when this box is clear, 100 and 0
        // when it is set.
        if (!checkBox.isChecked() && !this.activity.addMusicCheckBox.isChecked()) {
            this.activity.onSetAudio(0, 0);
        } else if (checkBox.isChecked() && !this.activity.addMusicCheckBox.isChecked()) {
            this.activity.onSetAudio(100, 0);
        } else if (!checkBox.isChecked() && this.activity.addMusicCheckBox.isChecked()) {
            // Music branches need a video view; they reapply the saved music file with its start
            // and end times, turn on audio panel edit mode if the panel exists, and set volume to
            // 0,100 or 100,100 depending on this box.
            if (this.activity.videoShowView != null) {
                this.activity.setAudio(this.activity.musicFilePath, this.activity.musicStartTime,
                        this.activity.musicEndTime);
                if (this.activity.audioPanel != null) {
                    this.activity.audioPanel.setEditMode(true);
                }
                this.activity.videoShowView.setVolume(0, 100);
            }
        } else {
            if (this.activity.videoShowView != null) {
                this.activity.setAudio(this.activity.musicFilePath, this.activity.musicStartTime,
                        this.activity.musicEndTime);
                if (this.activity.audioPanel != null) {
                    this.activity.audioPanel.setEditMode(true);
                }
                this.activity.videoShowView.setVolume(100, 100);
            }
        }
    }
}
