/*
 * Hides the start button and starts playback; INVISIBLE keeps the button's layout space, and the
 * button is hidden even when no video view exists.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class HideOverlayRunnable implements Runnable {
    final VideoEffectReverseActivity activity;

    HideOverlayRunnable(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startButton.setVisibility(View.INVISIBLE);
        if (this.activity.videoShowView != null) {
            this.activity.videoShowView.play();
        }
    }
}
