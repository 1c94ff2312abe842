/*
 * Drives a hide animation one frame at a time. Each animated value becomes the edit toolbar's left
 * margin, and the touch image fades as that margin grows toward the cell width. Once the margin
 * reaches the target given at construction, the image panel is torn down.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;


final class AnimationHideListener implements ValueAnimator.AnimatorUpdateListener {

    final VeBaseEditView editView;
    final int targetMargin;

    AnimationHideListener(VeBaseEditView editView, int targetMargin) {
        this.editView = editView;
        this.targetMargin = targetMargin;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (editView.editToolBar != null && editView.imageTouchView != null) {
            int margin = (Integer) animator.getAnimatedValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editView.editToolBar.getLayoutParams();
            layoutParams.leftMargin = margin;
            editView.editToolBar.requestLayout();
            // Alpha falls linearly with the margin. With cellWidth 200 and margin 50, alpha is
            // 150/200 = 0.75; at margin 200 it is 0.
            float alpha = (editView.cellWidth - margin) * 1.0F / (editView.cellWidth * 1.0F);
            editView.imageTouchView.setAlpha(alpha);
            // Teardown runs on the first frame at or past the target, so an animation that
            // overshoots still hides the panel.
            if (margin >= targetMargin) {
                editView.imageVisible = false;
                editView.editToolBar.setVisibility(View.INVISIBLE);
                editView.imageTouchView.setSingleTapListener(null);
                editView.imageTouchView.setImageBitmap(null);
                editView.imageTouchView.setVisibility(View.GONE);
            }
        }
    }
}
