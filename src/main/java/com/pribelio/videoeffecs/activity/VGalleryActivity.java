/*
 * Hosts a media picker screen: a toolbar, tabs over a ViewPager of media pages, and a
 * MediaListFragment in its own container that is shown or hidden over them. onCreate calls
 * initView, so BaseActivity runs initData, initListener and initAdapter in that order. That order
 * finds or creates the fragment, then sets up the views and the optional fade-in, then attaches
 * the pager and the hidden fragment. The fragment reports back through MediaListCallback. A
 * non-empty item list is processed off the main thread behind the loading dialog, and onEmpty or
 * the back key hides the fragment again.
 */
package com.pribelio.videoeffecs.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pribelio.videoeffecs.BaseActivity;
import com.pribelio.videoeffecs.GifUtils;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.mediaadapters.VideoPagerAdapter;
import com.pribelio.videoeffecs.ui.MediaListCallback;
import com.pribelio.videoeffecs.ui.MediaListFragment;

import java.util.ArrayList;

import org.dorvatia.lib.res.VepMediaItemRes;

import pl.droidsonroids.gif.GifImageView;

public class VGalleryActivity extends BaseActivity implements MediaListCallback {
    private int[] tabTitles = {R.string.str_media_chooseapp, R.string.str_record};
    private boolean showTransition = true;
    int mode;
    MediaListFragment galleryFragment;
    FrameLayout gifContainer;
    FrameLayout transitionFrame;
    ConstraintLayout transitionLayout;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    VideoPagerAdapter pagerAdapter;
    private String tag = "VGalleryActivity";

    // Adds the gallery fragment if needed, otherwise shows it when hidden
    static void showGalleryFragment(VGalleryActivity activity) {
        // Pending commits run first because the hidden add from initAdapter is committed
        // asynchronously. Without this, isAdded could still be false and the same fragment would
        // be added a second time.
        activity.getSupportFragmentManager().executePendingTransactions();
        if (activity.galleryFragment.isAdded()) {
            if (activity.galleryFragment.isHidden()) {
                activity.getSupportFragmentManager().beginTransaction().show(activity.galleryFragment).commit();
            }
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container_gallery, activity.galleryFragment, MediaListFragment.class.getName())
                    .show(activity.galleryFragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView(R.layout.videofx_activity_gallery, bundle);
        this.gifContainer = (FrameLayout) findViewById(R.id.fl_container_gift);
        // Any failure in the GIF setup is caught and ignored, so the screen still opens.
        try {
            GifImageView gifImageView = (GifImageView) findViewById(R.id.imvGif);
            getResources();
            GifUtils.showGif(gifImageView);
            gifImageView.setOnClickListener(new GalleryAdClickListener(this));
            this.gifContainer.removeAllViews();
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void initData(Bundle bundle) {
        // After a restore, the fragment manager has already recreated the fragment, so it is
        // looked up by its class-name tag instead of a second one being made.
        if (bundle != null) {
            this.galleryFragment = (MediaListFragment) getSupportFragmentManager().findFragmentByTag(MediaListFragment.class.getName());
        }
        if (this.galleryFragment == null) {
            this.galleryFragment = new MediaListFragment();
        }
    }

    @Override
    protected final void initListener() {
        this.toolbar = (Toolbar) findViewById(R.id.gallery_toolbar);
        this.tabLayout = (TabLayout) findViewById(R.id.gallery_tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.gallery_vp);
        if (getIntent() != null) {
            // The extra defaults to false and overrides the field's initial true. The delayed
            // FadeInRunnable is used only on API 21 and above with the flag set; otherwise the
            // transition frame is hidden and the layout is shown at once.
            this.showTransition = getIntent().getBooleanExtra("is_show_tanstion", false);
            this.transitionFrame = (FrameLayout) findViewById(R.id.tanstion_frame);
            this.transitionLayout = (ConstraintLayout) findViewById(R.id.fl_tanstion_layout);
            if (Build.VERSION.SDK_INT >= 21 && this.showTransition) {
                new Handler().postDelayed(new FadeInRunnable(this), 500L);
            } else {
                this.transitionFrame.setVisibility(View.GONE);
                this.transitionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void initAdapter() {
        // MODE_DATA defaults to 1 when the intent lacks it.
        this.mode = getIntent().getIntExtra("MODE_DATA", 1);
        setSupportActionBar(this.toolbar);
        ActionBar bar = getSupportActionBar();
        assert bar != null;
        bar.setTitle("");
        bar.setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new BackClickListener(this));
        this.tabLayout.addTab(this.tabLayout.newTab().setText(this.tabTitles[0]));
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        this.pagerAdapter.setTimeline(new GalleryItemListener(this));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.galleryFragment.setListener(this);
        // The fragment is attached hidden so that showGalleryFragment can later just show it.
        // After a restore it is already added and is left alone.
        if (!this.galleryFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container_gallery, this.galleryFragment, MediaListFragment.class.getName()).hide(this.galleryFragment).commit();
        }
    }

    @Override
    public final void onItemsChanged(ArrayList<VepMediaItemRes> arrayList) {
        // A null list throws NullPointerException, and an empty one only shows a toast. Otherwise
        // the loading dialog is shown and GallerySaveEmitter runs on the io scheduler, with
        // GalleryResultConsumer getting the result on the main thread.
        if (arrayList == null) {
            throw new NullPointerException("uri is null");
        } else if (arrayList.size() == 0) {
            Toast.makeText(this, R.string.msg_invalidate_data, Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            io.reactivex.Observable.create(new GallerySaveEmitter(this, arrayList)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new GalleryResultConsumer(this, arrayList));
        }
    }

    @Override
    public final void onEmpty() {
        hideGallery();
    }

    /**
     * Clears the fragment's items and then hides it; used by onEmpty and by back while the
     * fragment is visible.
     */
    final void hideGallery() {
        this.galleryFragment.clearItems();
        getSupportFragmentManager().beginTransaction().hide(this.galleryFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // While the fragment is visible, back hides it instead of leaving the activity.
        if (this.galleryFragment.isVisible()) {
            hideGallery();
        } else {
            super.onBackPressed();
        }
    }
}
