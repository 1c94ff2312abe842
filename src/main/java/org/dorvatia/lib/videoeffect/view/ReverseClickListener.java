/*
 * Wired to tv_start_reverse by ReverseCutBarView; each click calls the host's
 * CutBarCallback.onReverse, and does nothing while the callback is null.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class ReverseClickListener implements View.OnClickListener {
    ReverseClickListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onClick(View view) {
        if (this.host.callback != null)
            this.host.callback.onReverse();
    }
}
