/*
 * Lets an ObjectAnimator animate a view's layout height by writing LayoutParams.height and
 * requesting layout.
 */
package org.belvonix.pick;

import android.view.View;
import android.view.ViewGroup;

final class HeightAnimationTarget {
    private View view;

    public HeightAnimationTarget(View view) {
        super();
        this.view = view;
    }

    // Setter looked up by ObjectAnimator for the "height" property
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        // A view without layout params, e.g. one not yet added to a parent, ignores the update.
        if(params != null) {
            params.height = height;
            this.view.requestLayout();
        }
    }
}
