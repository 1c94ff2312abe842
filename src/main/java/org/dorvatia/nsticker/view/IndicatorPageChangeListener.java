package org.dorvatia.nsticker.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Follows the pager: the pages are split into groups by the indicator's itemCounts, and the dots
 * show the pages of the current page's group with its place among them selected.
 */
final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final VepNStickerCircleIndicator indicator;

    IndicatorPageChangeListener(VepNStickerCircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        int group = 0;
        int index = position;
        int[] counts = indicator.itemCounts;
        while (group < counts.length - 1 && index >= counts[group]) {
            index -= counts[group];
            group++;
        }
        if (group != indicator.currentPosition) {
            // Another group has another number of dots: draw them again for it.
            indicator.currentPosition = group;
            indicator.setViewPager(indicator.viewPager);
            return;
        }
        if (indicator.unselectedAnimator.isRunning()) {
            indicator.unselectedAnimator.end();
            indicator.unselectedAnimator.cancel();
        }
        if (indicator.selectedAnimator.isRunning()) {
            indicator.selectedAnimator.end();
            indicator.selectedAnimator.cancel();
        }
        View last = indicator.lastPosition >= 0 ? indicator.getChildAt(indicator.lastPosition) : null;
        if (last != null) {
            last.setBackgroundResource(indicator.unselectedDrawable);
            indicator.unselectedAnimator.setTarget(last);
            indicator.unselectedAnimator.start();
        }
        View current = indicator.getChildAt(index);
        if (current != null) {
            current.setBackgroundResource(indicator.selectedDrawable);
            indicator.selectedAnimator.setTarget(current);
            indicator.selectedAnimator.start();
        }
        indicator.lastPosition = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
