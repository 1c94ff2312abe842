/*
 * Does nothing on click, but setting it on FrameLayout1 makes that view clickable, so taps on it
 * are consumed there.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    EmptyClickListener(VeVideoEffectView view) {
        this.host = view;
    }

    final VeVideoEffectView host;

    @Override
    public final void onClick(View view) {
    }
}
