package com.pribelio.videoeffecs.a;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the rect of items outside the last grid row untouched.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private boolean initialized = false;
    private int spanCount;
    private int rowCount;
    private int lastRowCount;
    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition != -1) {
            // Span count is taken from the first laid-out item and kept for this instance; the
            // last-row size follows the current item count.
            if (!this.initialized) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                this.spanCount = gridLayoutManager.getSpanCount();
                this.initialized = true;
            }
            this.rowCount = recyclerView.getAdapter().getItemCount() / this.spanCount;
            this.lastRowCount = recyclerView.getAdapter().getItemCount() % this.spanCount;
            // A full last row leaves remainder 0, so the whole span counts as the last row. With 9
            // items and 3 spans, that is positions 6 to 8.
            if (this.lastRowCount == 0) {
                this.lastRowCount = this.spanCount;
            }
            // only items in the last row get bottom spacing
            if (childAdapterPosition > recyclerView.getAdapter().getItemCount() - this.lastRowCount - 1) {
                // For example, with 10 items and 3 spans the remainder is 1, so only position 9
                // (above 10-1-1=8) is offset.
                rect.set(0, 0, 0, this.spacing);
            }
        }
    }
}
