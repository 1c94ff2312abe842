package org.dorvatia.nsticker.view;

import android.support.v7.widget.fh;

import java.util.Collections;

final class SettingTouchCallback extends android.support.v7.widget.a.g_2 {
    final VepNStickerSettingActivity activity;

    SettingTouchCallback(VepNStickerSettingActivity activity) {
        super();
        this.activity = activity;
    }

    public final int a(fh viewHolder) {
        return this.a(3);
    }

    /**
     * Swapping the shared list before notifying keeps the data and the displayed order the same.
     * Returns false after moving.
     */
    public final boolean a(fh source, fh target) {
        Collections.swap(this.activity.groups, source.getAdapterPosition(), target.getAdapterPosition());
        this.activity.adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return false;
    }

    public final boolean a() {
        return true;
    }
}
