/*
 * Starts export once per window: the static flag is cleared, a progress dialog shown, and 1500 ms
 * later the posted task exports and sets the flag again, so clicks inside that window are ignored.
 */
package org.dorvatia.lib.videoeffect;

import android.os.Handler;
import android.view.View;

public final class ReverseDebounceClickListener implements View.OnClickListener{
    final  VideoEffectReverseActivity outer;
    protected ReverseDebounceClickListener(VideoEffectReverseActivity videoEffectReverseActivity){
        this.outer = videoEffectReverseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (VideoEffectReverseActivity.autoSaveWatermark) {
            VideoEffectReverseActivity.autoSaveWatermark = false;
            this.outer.showProcessDialog();
            (new Handler()).postDelayed(new ReverseDebounceRunnable(this), 1500L);
        }

    }
}
