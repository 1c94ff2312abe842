/*
 * Media picker for the magic feature, built from a toolbar, a tab layout and a ViewPager whose
 * VideoPagerAdapter is given a MediaSelectCallback. initListener finds the views and, when the
 * caller set is_show_tanstion, swaps a placeholder for the gallery after a delayed fade.
 * initAdapter then reads the mode, installs the toolbar as the action bar, and connects the tabs,
 * the pager and the adapter.
 */
package com.pribelio.videoeffecs.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import com.pribelio.videoeffecs.BaseActivity;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.mediaadapters.VideoPagerAdapter;

import java.util.ArrayList;

import org.dorvatia.lib.res.VepMediaItemRes;

public class VSingleGalleryActivity extends BaseActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    VideoPagerAdapter pagerAdapter;
    FrameLayout placeholderLayout;
    ConstraintLayout galleryLayout;

    int mode;

    private int[] tabTitleIds = {R.string.folder_photo_video, R.string.folder_video};

    private boolean showTransition = true;

    ArrayList<VepMediaItemRes> selectedMedia = new ArrayList<>();

    Class magicActivityClass = VMagicActivity.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(R.layout.activity_single_media_selector, savedInstanceState);
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
    }

    @Override
    protected final void initListener() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.folder_tab_layout);
        viewPager = findViewById(R.id.view_pager);

        if (getIntent() != null)
        {
            // The flag defaults to false, so a launch without the extra shows the gallery at once.
            showTransition = getIntent().getBooleanExtra("is_show_tanstion", false);

            placeholderLayout = findViewById(R.id.placeholder_layout);
            galleryLayout = findViewById(R.id.selector_gallery);

            // With the flag set on Lollipop and later, the placeholder waits 500 ms and fades out
            // over 300 ms, and only at the end of the fade is it hidden and the gallery shown, so
            // the gallery appears about 800 ms after setup. Otherwise the swap is immediate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && showTransition)
            {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        placeholderLayout.animate()
                                .alpha(0.0f)
                                .setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        placeholderLayout.setVisibility(View.GONE);
                                        galleryLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                }, 500);
            }
            else
            {
                placeholderLayout.setVisibility(View.GONE);
                galleryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void initAdapter() {
        // The default 1 applies when the caller omits MODE_DATA, as launchFeature on the home
        // screen does.
        mode = getIntent().getIntExtra("MODE_DATA", 1);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // Assertions are normally disabled on Android, so a missing action bar would surface as a
        // NullPointerException on the next line rather than here.
        assert actionBar != null;
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The navigation arrow closes the activity through FinishClickListener.
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        tabLayout.addTab(tabLayout.newTab().setText(tabTitleIds[0]));
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter = new VideoPagerAdapter(this.getSupportFragmentManager());
        pagerAdapter.setTimeline(new MediaSelectCallback(this));
        viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
