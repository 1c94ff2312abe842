/*
 * Holds one cell of the download grid: its icon and name views, plus a click listener that selects
 * the cell. Each cell is made square at a quarter of the screen width, and the icon is inset by a
 * sixteenth of the width on every side.
 */
package org.dorvatia.nsticker.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.nsticker.R;
import org.dorvatia.lib.utils.DisplayUtils;

final class DownloadViewHolder extends RecyclerView.ViewHolder {
   final StickerDownloadAdapter adapter;
   ImageView iconView;
   TextView nameView;

   public DownloadViewHolder(StickerDownloadAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      this.iconView = (ImageView)itemView.findViewById(R.id.img_main);
      this.nameView = (TextView)itemView.findViewById(R.id.text_name);
      itemView.setOnClickListener(new DownloadItemClickListener(this, adapter));
      int screenWidth = DisplayUtils.getScreenWidth(adapter.context);
      // For example, a 1080 px wide screen gives 270 px cells and 67 px icon margins (1080 / 16 =
      // 67.5, truncated).
      itemView.getLayoutParams().height = screenWidth / 4;
      itemView.getLayoutParams().width = screenWidth / 4;
      ((FrameLayout.LayoutParams)this.iconView.getLayoutParams()).setMargins(screenWidth / 16, screenWidth / 16, screenWidth / 16, screenWidth / 16);
   }
}
