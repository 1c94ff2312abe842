/*
 * Back button of the save dialog. While saving, it cancels the save. Otherwise it logs a shareback
 * event and finishes the activity with result code 304 and an isSaved extra.
 */
package org.dorvatia.lib.slideshow.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SaveBackClickListener implements View.OnClickListener {
    final SsShareActivity activity;
    final AlertDialog dialog;

    SaveBackClickListener(SsShareActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isSaving) {
            activity.cancelSave();
        } else {
            Intent intent = new Intent();
            // isSaved is the inverse of deleteOnDestroy.
            if (activity.deleteOnDestroy) {
                intent.putExtra("isSaved", false);
            } else {
                intent.putExtra("isSaved", true);
            }
            activity.setResult(304, intent);
            MobclickAgent.onEvent(activity, "ShareActivity", "shareback");
            activity.finish();
        }
        // The dialog is dismissed in both branches.
        dialog.dismiss();
    }
}
