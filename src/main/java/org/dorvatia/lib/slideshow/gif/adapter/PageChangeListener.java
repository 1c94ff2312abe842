/*
 * Keeps a row's page indicator on the page its ViewPager shows; only onPageSelected acts, and the
 * scroll callbacks are left empty.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GifGroupViewHolder holder;
    final GifGridAdapter owner;

    PageChangeListener(GifGroupViewHolder holder, GifGridAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based pager position is passed unchanged to the indicator.
        holder.indicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
