/*
 * Animates RotateCutView.imageList's height: on each frame the animator's Integer value becomes
 * the layout height, and requestLayout makes the change take effect. The cast needs an int-valued
 * animator.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;

final class ViewHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    final RotateCutView host;

    ViewHeightUpdater(RotateCutView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (host.imageList != null) {
            host.imageList.getLayoutParams().height = value;
            host.imageList.requestLayout();
        }
    }
}
