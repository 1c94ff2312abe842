/*
 * Adds the same spacing on all four sides of each cell, so neighbouring cells are two spacings
 * apart and the grid has one spacing at its edges.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int space) {
        spacing = space;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {  //设置Rect偏移量
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
