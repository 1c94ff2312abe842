/*
 * Applies each animated height to the image list and pushes the toolbar container up by that
 * height plus the menu container's height.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class HeightAnimatorListener  implements ValueAnimator.AnimatorUpdateListener {

    final VeBaseEditView outer;

    HeightAnimatorListener(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        if(this.outer.imageListView != null) {
            this.outer.imageListView.getLayoutParams().height = height;
            // The toolbar margin set just after uses the same value: 300 with a 120-pixel menu
            // container gives a bottom margin of 420.
            this.outer.imageListView.requestLayout();
            ((FrameLayout.LayoutParams) this.outer.toolbarContainer.getLayoutParams()).bottomMargin = height + this.outer.menuContainer.getHeight();
        }
    }
}
