/*
 * Pops star four: an AnimatorSet scales X and Y together through 0.9, 1.2 and 1.0 over 248 ms. The
 * background switches to the on drawable at once, and alpha goes back to 1 after fadeStars left it
 * at 0. animateStars posts it at 372 ms for four or more stars.
 */
package com.pribelio.videoeffecs.rate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.pribelio.videoeffecs.R;

final class ScaleStarFourTask implements Runnable {
    final RateDialog dialog;

    ScaleStarFourTask(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void run() {
        View view = dialog.starFour;
        ObjectAnimator scaleXTask = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.9f, 1.2f, 1.0f});
        ObjectAnimator scaleYTask = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.9f, 1.2f, 1.0f});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{scaleXTask, scaleYTask});
        set.setDuration(248L);
        set.start();
        view.setBackgroundResource(R.drawable.ve_rate_star_on);
        view.setAlpha(1.0f);
    }
}
