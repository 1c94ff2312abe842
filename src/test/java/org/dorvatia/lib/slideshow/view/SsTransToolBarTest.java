package org.dorvatia.lib.slideshow.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.OnTransResSelectedListener;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.view.VepResHorizontalListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SsTransToolBarTest {

    @Test
    public void aPlainGroupIsChosenAtOnceAndAGroupOpensItsTransitionsToChooseFrom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SsTransToolBar bar = new SsTransToolBar(activity);
        final List<SsTransRes> chosen = new ArrayList<>();
        bar.setTransitionListener(new OnTransResSelectedListener() {
            @Override
            public void onTransResSelected(SsTransRes res) {
                chosen.add(res);
            }
        });
        ViewGroup groups = (ViewGroup) bar.getChildAt(0);

        groups.getChildAt(0).performClick();
        assertEquals(1, chosen.size());
        assertEquals("trans_none", chosen.get(0).name);

        View blinds = groups.getChildAt(3);
        VepResHorizontalListView items = blinds.findViewById(R.id.item_listView);
        assertEquals(View.GONE, items.getVisibility());
        blinds.performClick();
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(6, items.getAdapter().getCount());

        items.performItemClick(null, 2, 2);
        assertEquals(2, chosen.size());
        assertEquals("trans_blinds_3", chosen.get(1).name);
        assertEquals("Blind", chosen.get(1).fileName);
        assertEquals(3, chosen.get(1).filterType);
    }
}
