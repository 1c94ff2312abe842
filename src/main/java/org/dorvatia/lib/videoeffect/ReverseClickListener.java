/*
 * Routes each click to the activity's exit-confirmed handler, the same handler BackClickListener
 * calls.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class ReverseClickListener implements View.OnClickListener{
    final VideoEffectReverseActivity outer;
    ReverseClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
        outer = videoEffectReverseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.outer.onExitConfirmed();
    }
}
