/*
 * Attached to img_ok by VeVideoEffectView; each click calls the host listener's onApply, and does
 * nothing while no listener is set.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
    ApplyClickListener(VeVideoEffectView view) {
        this.host = view;
    }

    final VeVideoEffectView host;

    @Override
    public final void onClick(View view) {
        if (this.host.listener != null)
            this.host.listener.onApply();
    }
}
