/*
 * GIF library screen built on VepBaseLibraryActivity. It reads whether it was opened from home and
 * sets up the toolbar and online GIF resources. It creates a GifPagerAdapter carrying that flag
 * and opens on the pager's second page.
 */
package org.dorvatia.lib.slideshow.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.db.VepGifLibrary;
import org.dorvatia.lib.slideshow.gifgallery.GifPagerAdapter;
import org.dorvatia.lib.videoeditor.activity.VeTemplateMultiVideoSelectorActivity;
import org.dorvatia.musiclibrary.ui.VepBaseLibraryActivity;

public class SsGifLibraryActivity extends VepBaseLibraryActivity {
    /**
     * Stays false when there is no intent or no is_fromhome extra.
     */
    boolean fromHome = false;

    @Override
    protected final void initViews() {
        // fromHome is read before super.initViews(), so it is already set if the base class
        // creates the pager adapter during that call.
        if(getIntent() != null) {
            fromHome = getIntent().getBooleanExtra("is_fromhome", false);
        }
        super.initViews();
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this);
        VepGifLibrary.initOnlineResource(this);
        ViewPager mPager = (ViewPager)this.findViewById(R.id.viewpager);
        // Index 1 is the pager's second page.
        mPager.setCurrentItem(1);
    }

    @Override
    protected final CharSequence getToolbarTitle() {
        // Sets the title from R.string.title_gif and returns that same title.
        this.setTitle(R.string.title_gif);
        return this.getTitle();
    }

    /**
     * Kept so that stopPlayback can reach the downloaded fragment. It is null until
     * createPagerAdapter runs and again after onDestroy.
     */
    GifPagerAdapter adapter;

    @Override
    protected final PagerAdapter createPagerAdapter() {
        adapter = new GifPagerAdapter(this, getSupportFragmentManager(), fromHome);
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Calls restartLoader on the downloaded fragment, and does nothing when the adapter or that
     * fragment is null.
     */
    public final void stopPlayback() {
        if(adapter != null && adapter.getDownloadedFragment() != null) {
            adapter.getDownloadedFragment().restartLoader();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    /**
     * Returns the multi-video selector activity class.
     */
    public Class getSelectorClass() {
        return VeTemplateMultiVideoSelectorActivity.class;
    }
}
