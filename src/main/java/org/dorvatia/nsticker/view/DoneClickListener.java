package org.dorvatia.nsticker.view;

import android.app.Activity;
import android.view.View;

/**
 * Saves the group order and closes the settings screen with RESULT_OK.
 */
final class DoneClickListener implements View.OnClickListener {
    final VepNStickerSettingActivity activity;

    DoneClickListener(VepNStickerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VepNStickerSettingActivity.saveGroupOrder(activity);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
