/*
 * Abstract full-screen activity with a toolbar, a ViewPager and a TabLayout. Subclasses supply the
 * title and the pager adapter; initViews calls both inside onCreate, before the subclass's own
 * onCreate code after super runs. The tabs are linked to the pager and the second tab is selected
 * at start. The toolbar's back icon finishes the activity.
 */
package org.dorvatia.musiclibrary.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import org.dorvatia.lib.musiclibrary.R;

public abstract class VepBaseLibraryActivity extends VepBaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vep_ml_activity_base_library);
        initViews();
    }

    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.vep_ml_ic_back);
        toolbar.setTitle(getToolbarTitle());
        toolbar.setTitleTextColor(getResources().getColor(R.color.theme_negative_color));
        toolbar.setNavigationOnClickListener(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(createPagerAdapter());
        // Keeps two pages on each side of the current one alive, so with three tabs all of them
        // stay created.
        viewPager.setOffscreenPageLimit(2);

        tabLayout = (TabLayout) findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);
        // Index 1 is the second tab; with fewer tabs getTabAt returns null and nothing is
        // selected.
        selectTab(1);
    }

    protected final void selectTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    protected abstract CharSequence getToolbarTitle();

    protected abstract PagerAdapter createPagerAdapter();

    @Override
    public void onClick(View v) {
        // Any view that uses this activity as its click listener closes it, not only the back
        // icon.
        finish();
    }
}
