/*
 * GridLayout that gives each view added through addGridItem its own click handler and forwards
 * every tap to one OnGridItemClickListener, which the handlers look up on each click and which can
 * therefore be replaced at any time.
 */
package com.pribelio.videoeffecs.homeflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class VWGridLayout extends GridLayout {

    public VWGridLayout(Context context) {
        super(context);
    }

    public VWGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VWGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void addGridItem(View view) {
        addView(view);
        // Read after addView, so the first child added gets 1, and GridItemClickListener subtracts
        // 1 to report 0.
        int position = getChildCount();
        view.setOnClickListener(new GridItemClickListener(this, view, position));
    }

    OnGridItemClickListener itemClickListener;

    public final void setItemClickListener(OnGridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
