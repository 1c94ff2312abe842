/*
 * While a video view exists, a click pauses it, shows the start button and tells the activity
 * saving has begun; without a video view the click does nothing.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class StopClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity outer;
    StopClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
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
