/*
 * Forwards range-slider changes to the cut view and hides both timer labels once the change is
 * final.
 */
package org.belvonix.cut;

import android.view.View;

final class RangeUpdateListener implements RangeChangeListener {
    final VepMMVideoCutView view;

    RangeUpdateListener(VepMMVideoCutView cutView) {
        super();
        this.view = cutView;
    }

    @Override
    public final void onRangeChanged(float start, float end, boolean isFinal) {
        this.view.updateRange(start, end, isFinal);
        // Intermediate updates leave the labels as they are; only the final callback hides them.
        if(isFinal) {
            this.view.leftTimerDesc.setVisibility(View.INVISIBLE);
            this.view.rightTimerDesc.setVisibility(View.INVISIBLE);
        }
    }
}
