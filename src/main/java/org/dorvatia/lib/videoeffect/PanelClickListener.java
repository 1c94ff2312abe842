/*
 * Records the clicked view on the activity and posts a layout toggle, which runs after the click
 * handler returns.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class PanelClickListener implements View.OnClickListener{
    final VideoEffectReverseActivity outer;
    PanelClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
        this.outer = videoEffectReverseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.outer.placeholderView = view;
        this.outer.handler.post(new PanelRunnable(this));
    }
}
