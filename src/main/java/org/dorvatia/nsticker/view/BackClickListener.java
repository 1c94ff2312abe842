package org.dorvatia.nsticker.view;

import android.view.View;

/**
 * Leaves the settings screen without saving the order.
 */
final class BackClickListener implements View.OnClickListener {
    final VepNStickerSettingActivity activity;

    BackClickListener(VepNStickerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
