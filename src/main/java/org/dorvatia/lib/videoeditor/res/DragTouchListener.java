/*
 * Touch handler for a row's drag handle. Any touch asks the settings activity to start dragging
 * that row, and returning true consumes the event.
 */
package org.dorvatia.lib.videoeditor.res;

import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
  final MaterialViewHolder holder;
  final ThemeAdapter adapter;

  DragTouchListener(MaterialViewHolder holder, ThemeAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    holder.adapter.activity.startDrag(holder);
    return true;
  }
}
