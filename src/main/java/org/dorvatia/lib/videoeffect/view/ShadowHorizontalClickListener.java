/*
 * Posts the highlight for option 5, which HighlightOptionTask handles in its fallback branch by
 * selecting shadowHorizontalView, then reports 5 to the callback.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class ShadowHorizontalClickListener implements View.OnClickListener {
    ShadowHorizontalClickListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onClick(View view) {
        this.host.highlightOption(5);

        if (this.host.callback != null)
            this.host.callback.onOptionSelected(5);
    }
}
