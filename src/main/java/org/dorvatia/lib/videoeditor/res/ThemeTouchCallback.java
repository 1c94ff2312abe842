package org.dorvatia.lib.videoeditor.res;

import android.support.v7.widget.RecyclerView;

/**
 * Drag callback that reorders rows in the settings list.
 */
final class ThemeTouchCallback extends android.support.v7.widget.a.g_2 {
  final VeThemeSettingActivity activity;
  final ThemeAdapter adapter;

  ThemeTouchCallback(VeThemeSettingActivity activity, ThemeAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final int a(RecyclerView.ViewHolder viewHolder) {
    return a(3);
  }

  @Override
  public final boolean a(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
    // The view is told of the move first. moveItem then ignores out-of-range positions and saves
    // the new order.
    adapter.notifyItemMoved(fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());
    adapter.moveItem(fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());
    return true;
  }
}
