/*
 * Posts the highlight for option 4 (shadowView), then reports 4 to the callback, which therefore
 * runs before the selection becomes visible.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class ShadowClickListener implements View.OnClickListener {
    ShadowClickListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onClick(View view) {
        this.host.highlightOption(4);

        if (this.host.callback != null)
            this.host.callback.onOptionSelected(4);
    }
}
