/*
 * Click listener that ignores the clicked view and, on every click, passes its VMainActivity to
 * the activity's static showProcessDialog.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final VMainActivity activity;

    ActionClickListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Exit handling is delegated to the activity's showProcessDialog.
        VMainActivity.showProcessDialog(this.activity);
    }
}
