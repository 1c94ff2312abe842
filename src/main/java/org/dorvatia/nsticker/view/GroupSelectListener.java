package org.dorvatia.nsticker.view;

import android.support.v7.widget.RecyclerView;

/**
 * Starts dragging the group whose handle was pressed.
 */
final class GroupSelectListener {
    final VepNStickerSettingActivity activity;

    GroupSelectListener(VepNStickerSettingActivity activity) {
        this.activity = activity;
    }

    void onGroupSelected(RecyclerView.ViewHolder holder) {
        activity.touchHelper.startDrag(holder);
    }
}
