/*
 * Item click handler for the VBottomFilterBar list. It looks up the filter at the clicked position
 * in the bar's filterManager. Only when that filter exists and listener2 is set does it report the
 * filter and then mark the position selected in filterAdapter, so with no listener a click leaves
 * the highlight unchanged.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;
import android.widget.AdapterView;

import org.dorvatia.lib.res.FilteredResItem;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final VBottomFilterBar owner;

	FilterItemClickListener(VBottomFilterBar owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		FilteredResItem filteredResItem = (FilteredResItem) this.owner.filterManager
				.getFilter(position);
		if ((filteredResItem != null) && (this.owner.listener2 != null)) {
			this.owner.listener2.onFilterSelected(filteredResItem);
			this.owner.filterAdapter.selectPosition(position);
		}
	}
}
