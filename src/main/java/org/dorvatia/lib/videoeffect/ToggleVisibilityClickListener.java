/*
 * Click handler that flips the watermark close button between visible and invisible; a button in
 * any other state, including GONE, becomes VISIBLE only from INVISIBLE, otherwise INVISIBLE.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class ToggleVisibilityClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;

    ToggleVisibilityClickListener(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.watermarkCloseButton.setVisibility(
                activity.watermarkCloseButton.getVisibility() == View.INVISIBLE ? View.VISIBLE :
                        View.INVISIBLE);
    }
}
