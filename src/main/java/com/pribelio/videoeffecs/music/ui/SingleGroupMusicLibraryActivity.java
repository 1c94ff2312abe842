/*
 * Library music screen with two app hooks: the default-music step starts RemoteDataSource's
 * background copy and sync, and the pages come from SingleGroupMusicPagerAdapter.
 */
package com.pribelio.videoeffecs.music.ui;

import android.support.v4.view.PagerAdapter;

import com.pribelio.videoeffecs.music.data.RemoteDataSource;

import org.dorvatia.musiclibrary.ui.VepMLMusicLibraryActivity;

public class SingleGroupMusicLibraryActivity extends VepMLMusicLibraryActivity {

    @Override
    protected final void copyDefaultMusic() {
        RemoteDataSource.initDataSource(this);
    }

    @Override
    protected final PagerAdapter createPagerAdapter() {
        return new SingleGroupMusicPagerAdapter(this, getSupportFragmentManager());
    }
}
