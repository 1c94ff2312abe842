/*
 * Lists the individual stickers inside one sticker package as a grid of icons. The item count is
 * parsed from the package's backup1 value at construction. Each position loads the image whose
 * name is its 1-based index, from an icon folder beside the package file, with the package file
 * name as the Glide signature. The position held in selectedPosition, which tapping a cell
 * changes, gets a different name background from the other cells.
 */
package org.dorvatia.nsticker.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import org.dorvatia.lib.nsticker.R;

public final class StickerDownloadAdapter extends RecyclerView.Adapter {
   DownloadAdapterListener listener;
   private int itemCount;
   Context context;
   private StickerItem stickers;
   /**
    * Starts at the first cell; DownloadItemClickListener overwrites it on each tap.
    */
   int selectedPosition = 0;

   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      DownloadViewHolder holder = (DownloadViewHolder)viewHolder;
      StickerItem item = this.stickers;
      String path = item.getContentName();
      String[] parts = path.split("/");
      String iconPath = "";
      // directory of the package file, including the trailing slash
      if(parts.length > 0) {
         // For a content name "a/b/c.zip" this builds "a/b/"; a name with no slash leaves the
         // prefix empty.
         for(int i = 0; i < parts.length - 1; ++i) {
            iconPath = iconPath + parts[i] + "/";
         }
      }

      new DecimalFormat("000");
      // Continuing the example, position 0 for label L gives "a/b/icon/L/1.data".
      iconPath = iconPath + "icon" + "/" + item.getLabel() + "/" + (position + 1) + ".data";
      String[] nameParts = path.split("/");
      String cacheKey = path;
      if(nameParts != null) {
         cacheKey = path;
         if(nameParts.length > 0) {
            // The last path segment, "c.zip" in the example, becomes the cache signature, so icons
            // are keyed by the package file name together with the icon path.
            cacheKey = nameParts[nameParts.length - 1];
         }
      }

      ImageView imageView = (ImageView)(new WeakReference(holder.iconView)).get();
      RequestOptions options = new RequestOptions();
      options.signature(new ObjectKey(cacheKey)).override(100, 100);
      Glide.with(holder.adapter.context).load(iconPath).apply(options).into(imageView);
      // Every bind sets a background explicitly, because recycled holders would otherwise keep a
      // stale highlight.
      if(position == holder.adapter.selectedPosition) {
         holder.nameView.setBackgroundColor(-16719996);
      } else {
         holder.nameView.setBackgroundColor(16777215);
      }

   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.vep_ns_onlinestore_download_adapter_item, parent, false);
      return new DownloadViewHolder(this, itemView);
   }

   public StickerDownloadAdapter(Context context, StickerItem stickers) {
      this.context = context;
      this.stickers = stickers;
      // backup1 must hold a decimal integer; otherwise Integer.valueOf throws
      // NumberFormatException and the adapter is not created.
      this.itemCount = Integer.valueOf(this.stickers.getBackup1());
   }

   public final int getItemCount() {
      return this.itemCount;
   }
}
