package com.pribelio.videoeffecs.rate;

final class ResetStarsTask implements Runnable {
    final RateDialog dialog;

    ResetStarsTask(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final void run() {
        // Gives every star the background the click handler uses for stars above the pick. Alpha
        // and scale are left as they are.
        this.dialog.starOne.setBackgroundResource(2131230912);
        this.dialog.starTwo.setBackgroundResource(2131230912);
        this.dialog.starThree.setBackgroundResource(2131230912);
        this.dialog.starFour.setBackgroundResource(2131230912);
        this.dialog.starFive.setBackgroundResource(2131230912);
    }
}
