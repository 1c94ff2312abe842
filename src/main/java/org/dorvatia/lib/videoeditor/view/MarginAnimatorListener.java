/*
 * Slides the edit toolbar by the animated left margin and fades the touch image in as that margin
 * shrinks.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VeBaseEditView outer;
    MarginAnimatorListener(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if(this.outer.editToolBar != null && this.outer.imageTouchView != null) {
            int barMargin = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            ((FrameLayout.LayoutParams) this.outer.editToolBar.getLayoutParams()).leftMargin = barMargin;
            this.outer.editToolBar.requestLayout();
            // Margins of 5 or less count as arrived and set the visible flag that
            // BitmapLoadCallback reads.
            if(barMargin <= 5){
                this.outer.imageVisible = true;
            }
            // Alpha falls linearly with the margin: with cellWidth 200, a margin of 50 gives 0.75
            // and a margin of 0 gives 1.
            float alpha = 1.0F * (float)(this.outer.cellWidth - barMargin) / (1.0F * (float)this.outer.cellWidth);
            this.outer.imageTouchView.setAlpha(alpha);
        }
    }
}
