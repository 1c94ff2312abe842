package org.dorvatia.nsticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.dorvatia.lib.nsticker.R;
import org.dorvatia.lib.utils.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerSettingTest {

    @Test
    public void movedGroupsKeepTheirOrderAfterDone() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.putPreference(app, "group_names", "5", "Cats");
        Prefs.putPreference(app, "group_names", "7", "Dogs");
        Prefs.putPreference(app, "group_names", "9", "Birds");
        Prefs.putPreference(app, "xlbsticker", "sticker_group7", "0");
        VepNStickerSettingActivity activity = Robolectric.buildActivity(VepNStickerSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_1);
        assertEquals("Dogs", ((TextView) list.getChildAt(0).findViewById(R.id.txt_group_name)).getText().toString());

        // Dragging the first row one place down.
        new SettingTouchCallback(activity).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        activity.findViewById(R.id.btn_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        List<StickerGroup> saved = new StickerGroupLoader(app).loadGroups();
        assertEquals("Cats", saved.get(0).getName());
        assertEquals("Dogs", saved.get(1).getName());
        assertEquals("Birds", saved.get(2).getName());
    }

    @Test
    public void indicatorShowsTheDotsOfTheCurrentPagesGroup() {
        Application app = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 5; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        VepNStickerCircleIndicator indicator = new VepNStickerCircleIndicator(app);
        indicator.setItemCounts(new int[]{2, 3});
        indicator.setViewPager(pager);
        assertEquals(2, indicator.getChildCount());
        pager.setCurrentItem(3);
        assertEquals(3, indicator.getChildCount());
        assertEquals(1, indicator.lastPosition);
    }
}
