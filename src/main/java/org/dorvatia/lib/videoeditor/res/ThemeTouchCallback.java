/*
 * Drag handler for the settings list that allows only vertical moves. Each step of a drag updates
 * the adapter's list and saves the new order.
 */
package org.dorvatia.lib.videoeditor.res;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

final class ThemeTouchCallback extends ItemTouchHelper.Callback {
  final VeThemeSettingActivity activity;
  final ThemeAdapter adapter;

  ThemeTouchCallback(VeThemeSettingActivity activity, ThemeAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // 3 is ItemTouchHelper.UP | DOWN, and 0 disables swiping.
    return makeMovementFlags(3, 0);
  }

  @Override
  public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
    int from = fromViewHolder.getAdapterPosition();
    int to = toViewHolder.getAdapterPosition();
    // The view is told of the move before the list changes. moveItem saves the order on every
    // step, not just when the drag ends.
    adapter.notifyItemMoved(from, to);
    adapter.moveItem(from, to);
    // Returning true tells the helper the move was applied, so it keeps tracking the drag from the
    // new position.
    return true;
  }

  @Override
  public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
  }
}
