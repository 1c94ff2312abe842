/*
 * Wraps one view and exposes its top margin as a settable int.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHolder {

    private View view;

    public ViewHolder(View view) {
        this.view = view;
    }

    /** Target of the bars' "marginTop" animations. */
    public void setMarginTop(int marginTop) {
        // Requires the view's parent to supply margin-capable layout params, else the cast throws;
        // reassigning them requests a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = marginTop;
        view.setLayoutParams(params);
    }
}
