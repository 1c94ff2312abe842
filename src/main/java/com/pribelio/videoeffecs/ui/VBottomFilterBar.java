/*
 * Bottom panel that lists the filters horizontally below its header. It builds one item for each
 * filter in FilterCatalog and gives every item the same placeholder bitmap, decoded from an asset,
 * as its source. Item clicks and the close icon go to helper listeners built with this bar, and
 * the listener set through setFilterListener is stored for them. selectFilter marks a catalog item
 * in the adapter, and release detaches the adapter and then recycles it.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.pribelio.videoeffecs.filter.FilterCatalog;
import com.pribelio.videoeffecs.filter.FilterListAdapter;
import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.view.VepResHorizontalListView;

public class VBottomFilterBar extends VBaseBottomView {

    protected FilterListAdapter filterAdapter;
    private VepResHorizontalListView listView;
    FilterCatalog filterManager;
    private Bitmap placeholderBitmap = null;
    BottomFilterListener listener2;

    public final void setFilterListener(BottomFilterListener listener) {
        this.listener2 = listener;
    }

    public VBottomFilterBar(Context context) {
        super(context);
        initViews(context);

    }

    public VBottomFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VBottomFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        listView = new VepResHorizontalListView(context, null);
        filterManager = new FilterCatalog(getContext());

        listView.setOnItemClickListener(new FilterItemClickListener(this));

        final int count = filterManager.getFilterCount();
        FilteredResItem[] newData = new FilteredResItem[count];

        // A single decoded bitmap is shared by every item rather than decoded once per filter.
        if (placeholderBitmap == null || placeholderBitmap.isRecycled()) {
            placeholderBitmap = BitmapDecoder.loadAssetResource(getResources(), "filter/mm.jpg");
        }

        for (int i = 0; i < count; i++) {
            // The cast requires every catalog entry to be a FilteredResItem.
            newData[i] = (FilteredResItem) filterManager.getFilter(i);
            newData[i].setSourceBitmap(placeholderBitmap);
        }

        filterAdapter = new FilterListAdapter(getContext(), newData);

        listView.setResAdapter(filterAdapter);

        addContentView(listView);

        setListener(new FilterCloseListener(this));
    }

    /**
     * Does nothing when there is no catalog, when the catalog is empty, or when indexOfFilter
     * returns a negative position for an item it does not hold.
     */
    public final void selectFilter(FilteredResItem item) {
        if (filterManager != null && filterManager.getFilterCount() > 0) {
            int pos = filterManager.indexOfFilter(item);
            if (pos >= 0) {
                filterAdapter.selectPosition(pos);
            }
        }
    }

    /**
     * The adapter is detached from the list before it is recycled, and both fields are then set to
     * null.
     */
    public final void release() {
        if (listView != null) {
            listView.setResAdapter(null);
            listView = null;
        }
        if (filterAdapter != null) {
            filterAdapter.recycle();
            filterAdapter = null;
        }
    }

}
