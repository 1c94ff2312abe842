package com.pribelio.videoeffecs.a;

import android.support.v7.widget.a.g_2;
import android.support.v7.widget.fh;

/**
 * Drag callback whose moves are decided by an OnItemMoveListener.
 */
public final class DragCallback extends g_2 {
    private OnItemMoveListener listener;
    /**
     * Starts false and is only ever set to true in this class.
     */
    boolean dragEnabled = false;

    public final void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.listener = onItemMoveListener;
    }

    public final void enableDrag() {
        this.dragEnabled = true;
    }

    @Override
    public final boolean a() {
        return this.dragEnabled;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final int a(fh viewHolder) {
        if (viewHolder.getItemViewType() == 3) {
            return 0;
        }
        return a(60);
    }

    @Override
    public final boolean a(fh viewHolder, fh target) {
        OnItemMoveListener onItemMoveListener = this.listener;
        if (onItemMoveListener != null) {
            // The result comes from the listener; without one, every move returns false.
            return onItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }
}
