/*
 * Makes a list in which clicking a downloaded music item, download status 0, collapses every other
 * visible row and toggles the clicked one before normal click handling runs. It also moves the
 * registerReceiver2 and unregisterReceiver2 pairing from the old VepMLMusicListAdapter to the new
 * one whenever the adapter changes.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import org.dorvatia.musiclibrary.resource.MusicItem;
import org.dorvatia.musiclibrary.resource.VepMLMusicListAdapter;
import org.dorvatia.expandable.VepExExpandableLayoutItem;
import org.dorvatia.expandable.VepExExpandableLayoutListView;

public class VepMLMusicExpandableListView extends VepExExpandableLayoutListView {
    public VepMLMusicExpandableListView(Context context) {
        this(context, null);
    }

    public VepMLMusicExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VepMLMusicExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performItemClick(View view, int i, long j) {
        // Only items whose download status is 0 expand on click
        if ((getAdapter() != null) && (getAdapter().getItem(i) != null)
                && ((getAdapter().getItem(i) instanceof MusicItem))
                && (((MusicItem) getAdapter().getItem(i)).getDownloadStatus() == 0)) {
            // Children cover only the visible rows, so the adapter position is shifted by
            // getFirstVisiblePosition: with rows 5 onward visible, a click on item 7 is child 2.
            for (int j2 = 0; j2 < getChildCount(); j2++) {
                if (j2 != i - getFirstVisiblePosition()) {
                    ((VepExExpandableLayoutItem) getChildAt(j2).findViewWithTag(VepExExpandableLayoutItem.class.getName())).onCollapsed();
                }
            }
            // Recorded before toggling, even when this click collapses an already open row.
            expandedPosition = i;
            ViewGroup viewGroup = (ViewGroup) getChildAt(i - getFirstVisiblePosition());
            if (viewGroup != null) {
                VepExExpandableLayoutItem expandableLayoutItem = (VepExExpandableLayoutItem) viewGroup.findViewWithTag(VepExExpandableLayoutItem.class.getName());
                if (expandableLayoutItem != null) {
                    if (expandableLayoutItem.isOpened()) {
                        expandableLayoutItem.onCollapsed();
                    } else {
                        expandableLayoutItem.onExpanded();
                    }
                }
            }
        }
        // Runs for every click, so the usual item click listener still fires whether or not a row
        // was toggled.
        return super.performItemClick(view, i, j);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter first keeps only the current adapter registered.
        if (getAdapter() != null && getAdapter() instanceof VepMLMusicListAdapter) {
            ((VepMLMusicListAdapter) getAdapter()).unregisterReceiver2();
        }
        super.setAdapter(adapter);
        if (adapter != null && adapter instanceof VepMLMusicListAdapter) {
            ((VepMLMusicListAdapter) adapter).registerReceiver2();
        }
    }
}
