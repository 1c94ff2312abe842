/*
 * Pads list items left and right so the first item starts half the list width in from the left
 * edge and the last item can stop near the middle. Half the width is worked out once, on the first
 * offset request, and then kept. The last position is read from the adapter on every call, so
 * added or removed items are followed.
 */
package com.pribelio.videoeffecs.a;

import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.dorvatia.lib.utils.DisplayUtils;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int endOffset = 0;
    private int halfWidth;
    private int lastPosition;
    private boolean initialized = false;

    public final int getSpacing() {
        return this.spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition != -1) {
            this.lastPosition = recyclerView.getAdapter().getItemCount() - 1;
            if (!this.initialized) {
                // Outside a ConstraintLayout the declared layout width is used, with the screen
                // width in place of MATCH_PARENT (-1) or WRAP_CONTENT (-2); inside one, the view's
                // current width is used. A 1080-pixel screen with match_parent gives halfWidth
                // 540, so the first item gets 540 on each side.
                if (recyclerView.getParent() == null || !(recyclerView.getParent() instanceof ConstraintLayout)) {
                    int width = recyclerView.getLayoutParams().width;
                    if (width == -1 || width == -2) {
                        if (recyclerView.getContext() != null) {
                            width = DisplayUtils.getScreenWidth(recyclerView.getContext());
                        }
                    }
                    this.halfWidth = width / 2;
                } else {
                    this.halfWidth = recyclerView.getWidth() / 2;
                }
                this.initialized = true;
            }
            if (childAdapterPosition == 0) {
                rect.set(this.halfWidth, 0, this.halfWidth, 0);
            } else if (childAdapterPosition == this.lastPosition) {
                rect.set(this.spacing, 0, (this.halfWidth - this.endOffset) - this.spacing, 0);
            } else {
                rect.set(0, 0, this.spacing, 0);
            }
        }
    }
}
