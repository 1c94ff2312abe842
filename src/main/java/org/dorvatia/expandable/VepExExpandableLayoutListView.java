package org.dorvatia.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list of {@link VepExExpandableLayoutItem} rows in which one row at a time is open: a click
 * opens the clicked row, or closes it when it is open, and closes the others.
 */
public class VepExExpandableLayoutListView extends ListView {

    public int expandedPosition = -1;

    public VepExExpandableLayoutListView(Context context) {
        this(context, null);
    }

    public VepExExpandableLayoutListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public VepExExpandableLayoutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(new ExpandableScrollListener(this));
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        expandedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i).findViewWithTag(VepExExpandableLayoutItem.class.getName());
            if (!(row instanceof VepExExpandableLayoutItem)) {
                continue;
            }
            VepExExpandableLayoutItem item = (VepExExpandableLayoutItem) row;
            if (i != position - getFirstVisiblePosition()) {
                if (item.isOpened()) {
                    item.collapse();
                }
            } else if (item.isOpened()) {
                item.close();
            } else {
                item.expand();
            }
        }
        return super.performItemClick(view, position, id);
    }
}
