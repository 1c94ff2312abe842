/*
 * Posts the highlight for option 1 (originalView), which is also the option the constructor
 * highlights first, then reports 1 to the callback.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class OriginalClickListener implements View.OnClickListener {

    OriginalClickListener(ReverseCutBarView host) {
        this.host = host;
    }

    final ReverseCutBarView host;

    @Override
    public final void onClick(View view) {
        this.host.highlightOption(1);

        if (this.host.callback != null)
            this.host.callback.onOptionSelected(1);
    }
}
