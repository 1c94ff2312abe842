/*
 * Handles a tap on a cell of the download grid by storing the cell's layout position as the
 * adapter's selected position and then redrawing every item.
 */
package org.dorvatia.nsticker.online;

import android.view.View;

final class DownloadItemClickListener implements View.OnClickListener {
   final DownloadViewHolder holder;
   final StickerDownloadAdapter adapter;

   DownloadItemClickListener(DownloadViewHolder holder, StickerDownloadAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

   public final void onClick(View view) {
      if(this.holder.adapter.listener != null) {
         this.holder.getLayoutPosition();
      }

      this.holder.adapter.selectedPosition = this.holder.getLayoutPosition();
      // A full refresh is needed so the previously selected cell is rebound and loses its
      // highlight.
      this.holder.adapter.notifyDataSetChanged();
   }
}
