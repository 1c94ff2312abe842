/*
 * Click handler that VWGridLayout.addGridItem attaches to each cell, holding the 1-based position
 * the cell had when it was added.
 */
package com.pribelio.videoeffecs.homeflow;

import android.view.View;

final
class GridItemClickListener implements View.OnClickListener {
    final  VWGridLayout gridLayout;
    final View clickedView;
    final int position;

    GridItemClickListener(VWGridLayout gridLayout, View view, int position) {
        this.gridLayout = gridLayout;
        clickedView = view;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The grid's listener is read at click time, so it can be set before or after items are
        // added; position 1 is reported as index 0.
        if (gridLayout.itemClickListener != null){
            gridLayout.itemClickListener.onItemClick(position-1);
        }
    }
}
