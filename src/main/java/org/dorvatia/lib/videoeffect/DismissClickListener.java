/*
 * Dismisses the dialog it was created with on each click; the activity and dialog are both fixed
 * at construction.
 */
package org.dorvatia.lib.videoeffect;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener{
    final  VideoEffectReverseActivity activity;
    final AlertDialog dialog;

    DismissClickListener(VideoEffectReverseActivity videoEffectReverseActivity, AlertDialog alertDialog){
        this.activity = videoEffectReverseActivity;
        this.dialog =  alertDialog;
    }
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
