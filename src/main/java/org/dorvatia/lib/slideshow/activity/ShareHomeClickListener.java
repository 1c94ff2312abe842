/*
 * Home button of the share dialog. While saving, it cancels the save. Otherwise it logs a
 * sharehome event and finishes the activity with extras share_home and isSaved both set to true.
 */
package org.dorvatia.lib.slideshow.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ShareHomeClickListener implements View.OnClickListener {
    final SsShareActivity activity;
    final AlertDialog dialog;

    ShareHomeClickListener(SsShareActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isSaving) {
            activity.cancelSave();
        } else {
            Intent intent = new Intent();
            intent.putExtra("share_home", true);
            intent.putExtra("isSaved", true);
            // exitRequested selects result code 305 instead of 304.
            if (activity.exitRequested) {
                activity.setResult(305, intent);
            } else {
                activity.setResult(304, intent);
            }
            dialog.dismiss();
            MobclickAgent.onEvent(activity, "ShareActivity", "sharehome");
            activity.finish();
        }
        // Reached in both branches, so the dialog closes whether or not a save was running.
        dialog.dismiss();
    }
}
