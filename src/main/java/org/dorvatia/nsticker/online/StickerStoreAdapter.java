/*
 * Binds a store's sticker packages to list rows, each with a preview image, an action button and a
 * divider. Asset items decode their preview directly from app resources. Other items reuse the
 * item's own bitmap when it exists and is not recycled, and otherwise load the content name
 * through Glide at 720 by 354. The button reads as obtained for asset items and for packages that
 * already contain their first sticker file, and as "get" otherwise. Binding tolerates a missing
 * store, sticker list or item, but getItemCount needs a non-null store.
 */
package org.dorvatia.nsticker.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.ObjectKey;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.dorvatia.lib.activity.LoadingDialog;
import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.nsticker.R;
import org.dorvatia.lib.res.ResourceType;

public final class StickerStoreAdapter extends RecyclerView.Adapter {
   StickerSelectListener listener;
   private SimpleTarget<Bitmap> bitmapTarget;
   private LoadingDialog dialog;
   Context context;
   StickerStore store;

   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      StoreViewHolder holder = (StoreViewHolder)viewHolder;
      StickerStore currentStore = this.store;
      // Each level is checked, so a missing or empty list, a position past its end or a null item
      // binds nothing and leaves the row showing whatever it held before.
      if(currentStore != null && currentStore.getContents() != null) {
         if(holder.adapter.store.getContents().size() > 0) {
            List stickers = currentStore.getContents();
            if(stickers != null && stickers.size() > position) {
               StickerItem item = (StickerItem)stickers.get(position);
               if(item != null) {
                  // Each bind replaces the adapter's single target with a new one for this row, so
                  // the field always refers to the most recently bound item.
                  holder.adapter.bitmapTarget = new StickerItemClickListener(holder, item);
                  String cacheKey;
                  if(item.getResourceType() == ResourceType.ASSERT) {
                     // Asset previews are decoded synchronously on the binding thread, from the
                     // item's file path.
                     Bitmap assetBitmap = BitmapDecoder.loadAssetResource(holder.adapter.context.getResources(), item.getFilePath());
                     holder.icon.setImageBitmap(assetBitmap);
                  } else {
                     String path = item.getContentName();
                     String[] parts = path.split("/");
                     cacheKey = path;
                     if(parts != null) {
                        cacheKey = path;
                        if(parts.length > 0) {
                           // For "dir/x.png" the signature is "x.png"; a name with no slash uses
                           // the whole name.
                           cacheKey = parts[parts.length - 1];
                        }
                     }

                     ImageView imageView = (ImageView)(new WeakReference(holder.icon)).get();
                     Bitmap bitmap = item.getBitmap();
                     // A recycled bitmap can no longer be drawn, so that case falls through to a
                     // fresh Glide load.
                     if(bitmap != null && (bitmap == null || !bitmap.isRecycled())) {
                        holder.icon.setImageBitmap(bitmap);
                     } else {
                        RequestOptions options = new RequestOptions();
                        options.signature(new ObjectKey(cacheKey)).override(720, 354);
                        Glide.with(holder.adapter.context).load(item.getContentName()).apply(options).into(imageView);
                     }
                  }

                  // A non-asset package counts as downloaded once it contains "1.data"; asset
                  // packages always show as downloaded.
                  if(!item.containsFile("1.data") && item.getResourceType() != ResourceType.ASSERT) {
                     holder.actionButton.setText(holder.adapter.context.getResources().getString(R.string.stickerbar_store_downloadget));
                     holder.actionButton.setBackgroundDrawable(holder.adapter.context.getResources().getDrawable(R.drawable.vep_ns_btn_stickerbar_setting_delete));
                  } else {
                     holder.actionButton.setText(holder.adapter.context.getResources().getString(R.string.stickerbar_store_downloaded));
                     holder.actionButton.setBackgroundDrawable(holder.adapter.context.getResources().getDrawable(R.drawable.vep_ns_btn_stickerbar_added));
                  }

                  // no divider below the last item
                  if(position == holder.adapter.store.getContents().size() - 1) {
                     holder.divider.setVisibility(View.INVISIBLE);
                  } else {
                     holder.divider.setVisibility(View.VISIBLE);
                  }
               }

            }
         }
      }
   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.vep_ns_recycleview_itemview, parent, false);
      return new StoreViewHolder(this, itemView);
   }

   public StickerStoreAdapter(Context context, StickerStore store) {
      this.context = context;
      this.store = store;
      this.dialog = new LoadingDialog(context, R.style.MyDialog);
   }

   public final void setListener(StickerSelectListener listener) {
      this.listener = listener;
   }

   public final int getItemCount() {
      // Unlike binding, this requires a non-null store; a missing sticker list counts as empty.
      List contents = this.store.getContents();
      return contents == null ? 0 : contents.size();
   }
}
