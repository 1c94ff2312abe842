/*
 * Posts the highlight for option 2 (fullView), then reports 2 to the callback, which therefore
 * runs before the selection becomes visible.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class FullClickListener implements View.OnClickListener {
    FullClickListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onClick(View view) {
        this.host.highlightOption(2);

        if (this.host.callback != null)
            this.host.callback.onOptionSelected(2);
    }
}
