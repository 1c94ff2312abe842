/*
 * Base grid cell holder. It finds the icon and makes the card a square, a third of the screen
 * width minus the padding.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    final ItemListAdapter adapter;
    ImageView icon;
    public ItemViewHolder(ItemListAdapter adapter, View itemView, boolean hasIcon) {
        super(itemView);
        this.adapter = adapter;
        // Holders made without an icon, such as the footer, leave icon null and skip the sizing.
        if (hasIcon) {
            this.icon = (ImageView) itemView.findViewById(R.id.item_icon);
            View card = itemView.findViewById(R.id.card);
            // size = (screen width − padding × 8) / 3. A 1080 px screen with 6 px padding gives
            // (1080 − 48) / 3 = 344 px.
            if (card != null) {
                // Three square cells per row
                int size = (int) ((DisplayUtils.getScreenWidth(itemView.getContext())
                        - itemView.getResources().getDimension(R.dimen.adapter_gif_item_padding) * 4F * 2F) / 3F);

                ViewGroup.LayoutParams params = card.getLayoutParams();
                // The card's own LayoutParams object is changed in place.
                params.height = size;
                params.width = size;
            }
        }
    }
}
