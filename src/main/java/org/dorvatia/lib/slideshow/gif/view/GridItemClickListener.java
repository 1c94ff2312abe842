/*
 * MyGridLayout.addItem attaches this click handler to each item. It passes the item view, and the
 * index the item had when added, to the layout's current listener if one is set.
 */
package org.dorvatia.lib.slideshow.gif.view;

import android.view.View;

final class GridItemClickListener implements View.OnClickListener {
    final MyGridLayout layout;
    final View itemView;
    final int position;
    GridItemClickListener(MyGridLayout layout, View itemView, int position) {
        super();
        this.layout = layout;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (layout.itemClickListener != null) {
            this.layout.itemClickListener.onItemClick(itemView, position);
        }
    }
}
