/*
 * Lets the settings list reorder sticker groups by long-press dragging up or down, with swiping
 * turned off. Each move swaps the two entries in the activity's groups list and then reports the
 * move to the activity's adapter, so the groups list that
 * VepNStickerSettingActivity.saveGroupOrder writes follows what the user sees.
 */
package org.dorvatia.nsticker.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;

final class SettingTouchCallback extends ItemTouchHelper.Callback {
    final VepNStickerSettingActivity activity;

    SettingTouchCallback(VepNStickerSettingActivity activity) {
        super();
        this.activity = activity;
    }

    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No swipe flags are given, so rows can be dragged but never swiped away, which leaves
        // onSwiped empty.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * Swapping the shared list before notifying keeps the data and the displayed order the same.
     * Returns true after moving.
     */
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Collections.swap(this.activity.groups, source.getAdapterPosition(), target.getAdapterPosition());
        this.activity.adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Dragging starts from a long press anywhere on a row, with no separate drag handle.
     */
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
