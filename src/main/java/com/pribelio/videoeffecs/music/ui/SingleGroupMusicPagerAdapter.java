/*
 * Pager for the music screen in which each page is a MusicListFragment whose mode equals its
 * position.
 */
package com.pribelio.videoeffecs.music.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.dorvatia.musiclibrary.resource.MusicPagerAdapter;

public final class SingleGroupMusicPagerAdapter extends MusicPagerAdapter {
    public SingleGroupMusicPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return MusicListFragment.newInstance2(position);
    }

    @Override
    public final int getCount() {
        // One page fewer than the library adapter; with three pages there, positions 0 and 1
        // remain.
        return super.getCount() - 1;
    }
}
