/*
 * Click handler for the effect activity that takes no action; the view it is set on becomes
 * clickable.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity outer;

    NoOpClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
        outer = videoEffectReverseActivity;
    }

    @Override
    public final void onClick(View view) {


    }
}
