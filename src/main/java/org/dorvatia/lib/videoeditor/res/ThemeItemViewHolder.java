/*
 * Row holder for the theme library list. It keeps the icon, status and name views for binding and
 * makes the whole row clickable. A click either starts a download or chooses the theme.
 */
package org.dorvatia.lib.videoeditor.res;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.view.MaterialItemImageView;

final class ThemeItemViewHolder extends RecyclerView.ViewHolder {
  final ThemeListAdapter adapter;
  MaterialItemImageView icon;
  TextView statusView;
  TextView nameView;

  public ThemeItemViewHolder(ThemeListAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    icon = (MaterialItemImageView) view.findViewById(R.id.iv_material_icon);
    statusView = (TextView) view.findViewById(R.id.item_tv_hint);
    nameView = (TextView) view.findViewById(R.id.sticker_g_name);
    view.setOnClickListener(new ThemeItemClickListener(this, adapter));
  }
}
