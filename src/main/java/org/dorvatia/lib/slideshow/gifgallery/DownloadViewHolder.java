/*
 * Grid cell holder for GifDownloadAdapter that adds the delete badge to the icon and card set up
 * by ItemViewHolder.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.view.View;

import org.dorvatia.lib.slideshow.R;

final class DownloadViewHolder extends ItemViewHolder {
    final GifDownloadAdapter downloadAdapter;
    View deleteButton;

    DownloadViewHolder(GifDownloadAdapter adapter, View itemView, boolean hasIcon) {
        super(adapter, itemView, hasIcon);
        downloadAdapter = adapter;
        // Holders built without an icon have no delete button. onBindViewHolder skips them,
        // because their icon is null.
        if (hasIcon) {
            deleteButton = itemView.findViewById(R.id.item_delete);
        }
    }
}
