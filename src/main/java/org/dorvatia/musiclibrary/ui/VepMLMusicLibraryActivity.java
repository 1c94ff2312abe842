/*
 * Sets up the music library screen: it copies bundled default music, titles the toolbar and pages
 * content through a MusicPagerAdapter.
 */
package org.dorvatia.musiclibrary.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.resource.MusicPagerAdapter;
import org.dorvatia.musiclibrary.resource.MusicResourceLoader;

public class VepMLMusicLibraryActivity extends VepBaseLibraryActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the copy precedes any setup the base activity does.
        // Subclasses can override it.
        copyDefaultMusic();
        super.onCreate(savedInstanceState);
    }

    protected void copyDefaultMusic() {
        MusicResourceLoader.copyDefaultMusic(this);
    }

    @Override
    protected CharSequence getToolbarTitle() {
        // Sets the activity title as a side effect, then returns it.
        setTitle(R.string.music_title);
        return getTitle();
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new MusicPagerAdapter(this, getSupportFragmentManager());
    }
}
