/*
 * Runs the opening demo, when all four views exist, 500 ms after onCreate posts it. It shows the
 * arrow and slides it from star one's centre to star five's centre over 687 ms while
 * animateStars(5) lights the stars in turn. It then posts ResetStarsTask to turn them off 1300 ms
 * later.
 */
package com.pribelio.videoeffecs.rate;

import android.animation.ObjectAnimator;
import android.view.View;

final class ShowArrowTask implements Runnable {
    final RateDialog dialog;

    ShowArrowTask(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void run() {
        if (dialog.starOne != null && dialog.starFive != null && dialog.arrowView != null && dialog.hintView != null) {
            dialog.arrowView.setVisibility(View.VISIBLE);
            // A star's centre is its left edge plus half its width; for example, left 40 and width
            // 60 give 70.
            int arrowStartX = dialog.starOne.getLeft() + dialog.starOne.getWidth() / 2;
            int arrowEndX = dialog.starFive.getLeft() + dialog.starFive.getWidth() / 2;
            dialog.animateStars(5);
            ObjectAnimator.ofFloat(dialog.arrowView, "X", new float[]{(float) arrowStartX, (float) arrowEndX}).setDuration(687L).start();
            dialog.starOne.postDelayed(new ResetStarsTask(dialog), 1300L);
        }
    }
}
