/*
 * Posts the highlight for option 3 (fitView), then reports 3 to the callback, which therefore runs
 * before the selection becomes visible.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class FitClickListener implements View.OnClickListener {
    FitClickListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onClick(View view) {
        this.host.highlightOption(3);

        if (this.host.callback != null)
            this.host.callback.onOptionSelected(3);
    }
}
