/*
 * Toggles the video view: a click pauses it while it is playing and starts playback otherwise.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener{

    final VideoEffectReverseActivity outer;
    PlayPauseClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
        this.outer = videoEffectReverseActivity;
    }

    @Override
    public final void onClick(View view) {
        // The state is read at click time, so two quick clicks pause and then resume.
        if(this.outer.videoShowView.isPlaying()){
            this.outer.videoShowView.pause();
        }else{
            this.outer.videoShowView.play();
        }
    }
}
