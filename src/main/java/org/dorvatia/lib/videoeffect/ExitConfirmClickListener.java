/*
 * Confirms exit: runs the activity's onLayoutReady, finishes the activity and then dismisses the
 * dialog.
 */
package org.dorvatia.lib.videoeffect;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

final class ExitConfirmClickListener implements View.OnClickListener{
    final  VideoEffectReverseActivity activity;
    final AlertDialog dialog;

    ExitConfirmClickListener(VideoEffectReverseActivity videoEffectReverseActivity, AlertDialog alertDialog){
        this.activity = videoEffectReverseActivity;
        this.dialog =  alertDialog;
    }
    @Override
    public final void onClick(View view) {
        // Any exception or error from onLayoutReady is caught and the activity is still finished,
        // so a failure there does not stop the exit; Java requires Exception to be caught before
        // Throwable.
        try {
            this.activity.onLayoutReady();
            if (Build.VERSION.SDK_INT > 12) {
                this.activity.finish();
            } else {
                this.activity.finish();
            }
        } catch (Exception e) {
            this.activity.finish();
        } catch (Throwable t) {
            this.activity.finish();
        }
        this.dialog.dismiss();
    }
}
