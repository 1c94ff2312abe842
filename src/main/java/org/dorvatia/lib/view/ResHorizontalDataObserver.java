/*
 * Relays adapter data-set notifications to VepResHorizontalListView. A change marks the data as
 * changed before resetting state, while an invalidation resets the data state and the view itself.
 * Both end with invalidate and requestLayout.
 */
package org.dorvatia.lib.view;

import android.database.DataSetObserver;

final class ResHorizontalDataObserver
extends DataSetObserver {

    @Override
    public final void onChanged() {
        listView.markDataChanged();
        listView.resetDataState();
        listView.clearPressedChild();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        listView.resetDataState();
        listView.clearPressedChild();
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
    
    ResHorizontalDataObserver(VepResHorizontalListView listView) {
        this.listView = listView;
    }
    
    final VepResHorizontalListView listView;
}
