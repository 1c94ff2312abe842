/*
 * Switches the pager to the tapped tab. It first unselects the tab of the current page so that
 * tab's styling does not linger. Tapping the tab that is already current only reads the reselect
 * listener and starts no action.
 */
package org.dorvatia.lib.image.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final VepImgPagerSlidingTabStrip strip;
	final int position;

	TabClickListener(VepImgPagerSlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	public void onClick(View v) {
		if (this.strip.pager.getCurrentItem() != this.position) {
			View selectedTab = this.strip.tabsContainer.getChildAt(this.strip.pager.getCurrentItem());
			this.strip.unselectTab(selectedTab);
			this.strip.pager.setCurrentItem(this.position);
		} else if (this.strip.tabReselectedListener != null) {
			OnTabReselectedListener listener = this.strip.tabReselectedListener;
		}
	}
}
