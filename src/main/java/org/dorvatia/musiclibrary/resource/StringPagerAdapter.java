/*
 * Pager of album fragments, one per title string, whose pages are rebuilt only when setTitles
 * receives a different array. setTitles records whether the titles changed and bumps a generation
 * counter. getItemId folds that generation into each id, so FragmentPagerAdapter creates new
 * fragments rather than reusing ones cached under the old ids. getItemPosition returns
 * POSITION_NONE so the pager also drops the pages it shows.
 */
package org.dorvatia.musiclibrary.resource;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;

import org.dorvatia.musiclibrary.ui.AlbumMusicFragment;

public final class StringPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private int generation;
    private boolean titlesChanged;

    public StringPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setTitles(String[] titles) {
        // Only new titles replace the pages; a reload with the same titles keeps them as they are.
        titlesChanged = !Arrays.equals(this.titles, titles);
        if (titlesChanged) {
            generation++;
        }
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(int position) {
        return titles == null ? null : AlbumMusicFragment.newInstance(titles[position]);
    }

    @Override
    public final int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The generation fills the high 32 bits and the position the low bits. For example,
        // generation 2 and position 3 give (2 << 32) | 3 = 8589934595.
        return ((long) generation << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // The flag reflects only the most recent setTitles call.
        return titlesChanged ? POSITION_NONE : POSITION_UNCHANGED;
    }

}
