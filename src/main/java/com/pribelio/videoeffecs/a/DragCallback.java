/*
 * Lets a RecyclerView reorder items by long-press drag once enableDrag has been called, with
 * swiping turned off. Each move is passed to an OnItemMoveListener as adapter positions, and its
 * answer tells ItemTouchHelper whether the move happened.
 */
package com.pribelio.videoeffecs.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public final class DragCallback extends ItemTouchHelper.Callback {
    private OnItemMoveListener listener;
    boolean dragEnabled = false;

    public final void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.listener = onItemMoveListener;
    }

    public final void enableDrag() {
        this.dragEnabled = true;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return this.dragEnabled;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Items of view type 3 cannot be dragged. All others get flags 60, which is
        // LEFT|RIGHT|START|END, so drags run horizontally only.
        if (viewHolder.getItemViewType() == 3) {
            return 0;
        }
        return makeMovementFlags(60, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        OnItemMoveListener onItemMoveListener = this.listener;
        if (onItemMoveListener != null) {
            return onItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // With no listener set, every move is refused.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
