/*
 * List-backed base for the grid adapters, built on XRefreshView's BaseRecyclerAdapter. The
 * fragment and the runnables change the list only through addItem, putItem and removeItem, each of
 * which also notifies the RecyclerView.
 */
package org.dorvatia.lib.slideshow.gifgallery;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * getAdapterItemCount() is the size of the backing list.
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<VH> {
    private final List<T> items = new ArrayList<>();

    @Override
    public final int getAdapterItemCount() {
        return items.size();
    }

    public final void addItem(T item, int index) {
        insert(items, item, index);

        // The extra full refresh happens only when getStart() + index is at most 1. With
        // getStart() at 0, that means inserts at index 0 or 1.
        if (getStart() + index <= 1) {
            notifyDataSetChanged();
        }
    }

    public final void removeItem(int index) {
        // An index out of range throws IndexOutOfBoundsException from the list.
        this.items.remove(index);
        notifyItemRemoved(index);
    }

    public final void putItem(int position, T item) {
        // Replaces in range; otherwise inserts at position, which also triggers addItem's own
        // check.
        if (items.size() > position) {
            items.set(position, item);
            notifyItemChanged(position);
        } else {
            addItem(item, position);
            notifyItemInserted(position);
        }
    }

    public final T getItem(int index) {
        // Any negative index returns null, including NO_POSITION (-1) from a tap outside the
        // cells.
        return (items.size() > index && index >= 0) ? items.get(index) : null;
    }
}
