/*
 * Pops star one: an AnimatorSet scales X and Y together through 0.9, 1.2 and 1.0 over 248 ms, and
 * the background switches to the on drawable at once. animateStars posts it at 186 ms for every
 * count, just as star one's fade has returned to full alpha.
 */
package com.pribelio.videoeffecs.rate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.pribelio.videoeffecs.R;

final class ScaleStarOneTask implements Runnable {
    final RateDialog dialog;

    ScaleStarOneTask(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void run() {
        View view = dialog.starOne;
        ObjectAnimator scaleXTask = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.9f, 1.2f, 1.0f});
        ObjectAnimator scaleYTask = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.9f, 1.2f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{scaleXTask, scaleYTask});
        animatorSet.setDuration(248L);
        animatorSet.start();
        view.setBackgroundResource(R.drawable.ve_rate_star_on);
        view.setAlpha(1.0f);
    }
}
