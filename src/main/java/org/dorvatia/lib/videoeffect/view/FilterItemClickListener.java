/*
 * Handles item clicks in VeFilterBarView's list. The clicked entry is looked up in the view's
 * resource provider; when it exists and a callback is set, the adapter marks that position as
 * selected.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;
import android.widget.AdapterView;

import org.dorvatia.lib.res.FilteredResItem;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final VeFilterBarView view;

    FilterItemClickListener(VeFilterBarView view) {
        super();
        this.view = view;
    }

    public void onItemClick(AdapterView<?> adapterView, View v, int p, long id) {
        FilteredResItem item = (FilteredResItem)this.view.resProvider.getItem(p);
        if(item != null && this.view.callback != null) {
            FilterBarListener listener = this.view.callback;
            this.view.adapter.setSelectedPosition(p);
        }
    }
}
