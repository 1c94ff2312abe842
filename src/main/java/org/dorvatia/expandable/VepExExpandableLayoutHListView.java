package org.dorvatia.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal row of groups from a group adapter. Clicking a group opens its content, the last
 * child of the group's view, and closes the group open before; clicking the open group closes it.
 */
public class VepExExpandableLayoutHListView extends HorizontalScrollView {

    private final LinearLayout row;
    private View expandedGroup;

    public VepExExpandableLayoutHListView(Context context) {
        this(context, null);
    }

    public VepExExpandableLayoutHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VepExExpandableLayoutHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setGroupAdapter(ListAdapter adapter) {
        row.removeAllViews();
        expandedGroup = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View group = adapter.getView(i, null, row);
            final int position = i;
            final long id = adapter.getItemId(i);
            setExpanded(group, false);
            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupItemClick(v, position, id);
                }
            });
            row.addView(group);
        }
    }

    /** Opens or closes the clicked group; returns true as the click is used. */
    public boolean onGroupItemClick(View v, int groupPosition, long id) {
        if (expandedGroup != null && expandedGroup != v) {
            setExpanded(expandedGroup, false);
        }
        boolean open = expandedGroup != v;
        setExpanded(v, open);
        expandedGroup = open ? v : null;
        return true;
    }

    private static void setExpanded(View group, boolean expanded) {
        if (group instanceof ViewGroup && ((ViewGroup) group).getChildCount() > 1) {
            ViewGroup parent = (ViewGroup) group;
            parent.getChildAt(parent.getChildCount() - 1).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
