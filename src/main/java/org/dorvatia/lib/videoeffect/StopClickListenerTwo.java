/*
 * With a video view present, a click pauses playback, makes the start button visible and signals
 * the activity that saving starts; otherwise nothing happens.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class StopClickListenerTwo implements View.OnClickListener {
    final VideoEffectReverseActivity outer;
    StopClickListenerTwo(VideoEffectReverseActivity videoEffectReverseActivity){
        this.outer = videoEffectReverseActivity;
    }

    @Override
    public final void onClick(View view) {
        if(this.outer.videoShowView != null) {
            this.outer.videoShowView.pause();
            this.outer.startButton.setVisibility(View.VISIBLE);
            this.outer.onSaveStart();
        }
    }
}
