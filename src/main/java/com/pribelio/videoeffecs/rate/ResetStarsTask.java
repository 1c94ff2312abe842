/*
 * Turns the backgrounds of all five stars in the dialog to the off drawable. ShowArrowTask posts
 * it 1300 ms after starting its demo sweep, so the stars that the sweep lit go dark again.
 */
package com.pribelio.videoeffecs.rate;

import com.pribelio.videoeffecs.R;

final class ResetStarsTask implements Runnable {
    final RateDialog dialog;

    ResetStarsTask(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void run() {
        this.dialog.starOne.setBackgroundResource(R.drawable.ve_rate_star_off);
        this.dialog.starTwo.setBackgroundResource(R.drawable.ve_rate_star_off);
        this.dialog.starThree.setBackgroundResource(R.drawable.ve_rate_star_off);
        this.dialog.starFour.setBackgroundResource(R.drawable.ve_rate_star_off);
        this.dialog.starFive.setBackgroundResource(R.drawable.ve_rate_star_off);
    }
}
