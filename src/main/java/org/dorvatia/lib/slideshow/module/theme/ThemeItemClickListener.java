/*
 * Turns a tap on the theme list into ThemeListAdapter.selectItem for that position. This happens
 * only when ThemeItemList has an item at that position and a ThemeSelectListener is set on the
 * view; otherwise the tap does nothing.
 */
package org.dorvatia.lib.slideshow.module.theme;

import android.view.View;
import android.widget.AdapterView;

final class ThemeItemClickListener implements
		AdapterView.OnItemClickListener {
	final ThemeListView themeListView;

	ThemeItemClickListener(ThemeListView themeListView) {
		this.themeListView = themeListView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ThemeItem item = this.themeListView.themeItems.getItem(position);
		if (item != null && this.themeListView.itemSelectListener != null) {
			ThemeSelectListener listener = this.themeListView.itemSelectListener;
			this.themeListView.adapter.selectItem(position);
		}
	}
}
