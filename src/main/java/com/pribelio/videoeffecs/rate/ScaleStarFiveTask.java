/*
 * Pops star five: an AnimatorSet scales X and Y together through 0.9, 1.2 and 1.0 over 248 ms. Its
 * background switches to the on drawable at once, and alpha returns to 1 after fadeStars left it
 * at 0. animateStars posts it 434 ms after a five-star pick.
 */
package com.pribelio.videoeffecs.rate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.pribelio.videoeffecs.R;

final class ScaleStarFiveTask implements Runnable {
    final RateDialog dialog;

    ScaleStarFiveTask(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void run() {
        View view = dialog.starFive;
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
