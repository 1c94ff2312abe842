/*
 * One-shot layout listener that completes the tab strip setup once its tabs have real widths:
 * padding, scroll offset, current position and highlight.
 */
package org.dorvatia.lib.image.view;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VepImgPagerSlidingTabStrip strip;

	TabLayoutListener(VepImgPagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		View tab = this.strip.tabsContainer.getChildAt(0);
		// The listener removes itself at once, using the older method name before API 16, so it
		// runs for the first layout pass only.
		if (Build.VERSION.SDK_INT < 16) {
			this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		// Centering pads both sides by half the strip width minus half the first tab's width, e.g.
		// a 1000 px strip and a 200 px tab give 400 px, so the first tab can sit in the middle.
		if (this.strip.centerTabs) {
			int firstTabWidth = tab.getWidth() / 2;
			this.strip.paddingLeft = (this.strip.paddingRight = this.strip.getWidth() / 2 - firstTabWidth);
		}
		this.strip.setPadding(this.strip.paddingLeft, this.strip.getPaddingTop(), this.strip.paddingRight, this.strip.getPaddingBottom());
		// A zero scroll offset is replaced by the distance from the left padding to the strip's
		// centre.
		if (this.strip.scrollOffset == 0) {
			this.strip.scrollOffset = (this.strip.getWidth() / 2 - this.strip.paddingLeft);
		}
		this.strip.currentPosition = this.strip.pager.getCurrentItem();
		this.strip.positionOffset = 0.0F;
		this.strip.scrollToChild(this.strip.currentPosition, 0);
		this.strip.highlightTab(this.strip.currentPosition);
	}
}
