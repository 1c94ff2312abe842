/*
 * Click handler for a theme library row. It downloads a theme that is not yet on disk, and
 * otherwise hands it to the listener as the chosen theme.
 */
package org.dorvatia.lib.videoeditor.res;

import android.view.View;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class ThemeItemClickListener implements View.OnClickListener {
  final ThemeItemViewHolder holder;
  final ThemeListAdapter adapter;

  ThemeItemClickListener(ThemeItemViewHolder holder, ThemeListAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    int position = holder.getAdapterPosition();
    // -1 is RecyclerView.NO_POSITION, returned while the row has no valid adapter position; such
    // clicks are ignored.
    if (position != -1) {
      ThemeItem item = holder.adapter.themes.get(position);
      // With a null manager the item counts as downloaded and goes to onThemeChosen.
      if (holder.adapter.manager != null && !holder.adapter.manager.isDownloaded(item)) {
        if (holder.adapter.listener != null) {
          holder.adapter.listener.downloadTheme(item, holder.adapter.manager, new ThemeItemRefreshCallback(this, position));
        }
      } else if (holder.adapter.listener != null) {
        holder.adapter.listener.onThemeChosen(item);
      }

    }
  }
}
