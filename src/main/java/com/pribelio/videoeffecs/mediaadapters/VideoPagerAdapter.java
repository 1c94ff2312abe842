/*
 * Supplies a ViewPager with a single page titled Video, built as a MediaGridFragment. getItem
 * creates a new fragment on each call and hands it the stored MediaSelectListener only if
 * setTimeline was called earlier, so the listener has to be set before the pager asks for the
 * page.
 */
package com.pribelio.videoeffecs.mediaadapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribelio.videoeffecs.activity.MediaGridFragment;

public final class VideoPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {"Video"};
    private com.pribelio.videoeffecs.mediaadapters.MediaSelectListener timeline;

    public VideoPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final void setTimeline(final com.pribelio.videoeffecs.mediaadapters.MediaSelectListener timeline) {
        this.timeline = timeline;
    }

    @Override
    public final Fragment getItem(int position) {
        final MediaGridFragment mediaGridFragment = new MediaGridFragment();
        if (this.timeline != null) {
            mediaGridFragment.setSelectListener(this.timeline);
        }
        return mediaGridFragment;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Only position 0 exists, since getCount is fixed at 1 to match the one title.
        return this.titles[position];
    }
}
