/*
 * Routes each click to the activity's exit-confirmed handler, the same handler
 * ReverseClickListener calls.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    final  VideoEffectReverseActivity outer;
    protected BackClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
        this.outer = videoEffectReverseActivity;
    }
    @Override
    public final void onClick(View v) {
        outer.onExitConfirmed();
    }
}
