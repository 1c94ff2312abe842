/*
 * Relays ViewPager events to the tab strip so its scroll position, indicator offset and tab
 * styling follow the pager. Each event is then forwarded to the strip's pageListener when one is
 * set. onPageScrolled moves the indicator, onPageScrollStateChanged restyles the current tab and
 * its neighbours, and onPageSelected records the new selection.
 */
package org.dorvatia.lib.image.view;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final VepImgPagerSlidingTabStrip strip;

	private PageChangeListener(VepImgPagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	/**
	 * The byte argument is unused; it only gives this constructor a signature distinct from the
	 * private one.
	 */
	PageChangeListener(VepImgPagerSlidingTabStrip strip, byte ignored) {
		this(strip);
	}

	public void onPageScrollStateChanged(int state) {
		int nextSelected;
		int unnextSelectPos;
		View selectedTab;
		// State 0 is ViewPager.SCROLL_STATE_IDLE; once the pager settles, the strip snaps so the
		// current tab has no leftover offset.
		if (state == 0) {
			this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
		}
		selectedTab = this.strip.tabsContainer.getChildAt(this.strip.pager.getCurrentItem());
		this.strip.selectTab(selectedTab);
		// The tabs on both sides of the current page are unselected, with bounds checks for the
		// first and last pages.
		if ((nextSelected = this.strip.pager.getCurrentItem() - 1) >= 0) {
			View unnextSelect = this.strip.tabsContainer.getChildAt(nextSelected);
			this.strip.unselectTab(unnextSelect);
		}
		if ((unnextSelectPos = this.strip.pager.getCurrentItem() + 1) <= this.strip.pager.getAdapter().getCount() - 1) {
			View unnextSelect = this.strip.tabsContainer.getChildAt(unnextSelectPos);
			this.strip.unselectTab(unnextSelect);
		}
		if (this.strip.pageListener != null) {
			this.strip.pageListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.strip.currentPosition = position;
		this.strip.positionOffset = positionOffset;
		// The offset is the fraction of the current tab's width already scrolled, e.g. 0.5 over a
		// 200 px tab gives 100; with no tabs it stays 0 so getChildAt is never called.
		int offset = this.strip.tabCount > 0 ? (int) (positionOffset * this.strip.tabsContainer.getChildAt(position).getWidth()) : 0;
		this.strip.scrollToChild(position, offset);
		this.strip.invalidate();
		if (this.strip.pageListener != null) {
			this.strip.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		this.strip.highlightTab(position);
		this.strip.selectedPosition = position;
		this.strip.updateTabStyles();
		if (this.strip.pageListener != null) {
			this.strip.pageListener.onPageSelected(position);
		}
	}
}
