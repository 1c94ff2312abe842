/*
 * Adds horizontal gaps between list items, with extra room before the first item and after the
 * last so the list can start and end near its middle. Half the RecyclerView width is read once, at
 * the first offset request, and then kept.
 */
package com.pribelio.videoeffecs.a;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    private int lastPosition;
    private int halfWidth;
    private boolean initialized = false;
    private int spacing;
    private int endOffset;

    public LinearSpacingDecoration(int spacing, int endOffset) {
        this.spacing = spacing;
        this.endOffset = endOffset;
    }

    public final int getSpacing() {
        return this.spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition != -1) {
            this.lastPosition = recyclerView.getAdapter().getItemCount() - 1;
            if (!this.initialized) {
                this.halfWidth = recyclerView.getWidth() / 2;
                this.initialized = true;
            }
            // With width 1000, spacing 20 and endOffset 100, the first item gets 500 left and 20
            // right. Middle items get 20 right, and the last item gets 20 left and 500-100-20 =
            // 380 right.
            if (childAdapterPosition == 0) {
                rect.set(this.halfWidth, 0, this.spacing, 0);
            } else if (childAdapterPosition == this.lastPosition) {
                rect.set(this.spacing, 0, (this.halfWidth - this.endOffset) - this.spacing, 0);
            } else {
                rect.set(0, 0, this.spacing, 0);
            }
        }
    }
}
