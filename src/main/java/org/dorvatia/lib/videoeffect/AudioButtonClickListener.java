/*
 * Records the clicked view on the activity, then posts a switch to the audio panel so it runs
 * after the click has been handled.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class AudioButtonClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity outer;

    AudioButtonClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
        this.outer = videoEffectReverseActivity;
    }


    @Override
    public final void onClick(View view) {
        this.outer.placeholderView = view;
        this.outer.handler.post(new AudioSwitchRunnable(this));
    }
}
