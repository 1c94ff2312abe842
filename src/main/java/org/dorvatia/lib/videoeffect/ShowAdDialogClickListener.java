/*
 * Click handler that shows the activity's interstitial ad and then dismisses the dialog it was
 * created with, in that order.
 */
package org.dorvatia.lib.videoeffect;

import android.app.AlertDialog;
import android.view.View;

final class ShowAdDialogClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;
    final AlertDialog dialog;

    ShowAdDialogClickListener(VideoEffectReverseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.activity.interstitialAd.show();
        this.dialog.dismiss();
    }
}
