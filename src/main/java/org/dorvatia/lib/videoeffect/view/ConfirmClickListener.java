/*
 * Wired to cut_bar_confirm by ReverseCutBarView; each click calls the host's
 * CutBarCallback.onConfirm, and does nothing while the callback is null.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    ConfirmClickListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onClick(View view) {
        if (this.host.callback != null)
            this.host.callback.onConfirm();
    }
}
