package org.dorvatia.lib.videoeffect;

import android.view.View;

/**
 * Click handler with an empty onClick, so a click has no effect.
 */
final class NoopClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;

    NoopClickListener(VideoEffectReverseActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
    }
}
