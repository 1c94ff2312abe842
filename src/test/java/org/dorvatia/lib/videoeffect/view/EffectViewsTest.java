package org.dorvatia.lib.videoeffect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectProvider;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.view.VepResHorizontalListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EffectViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void choosingAnEffectReachesTheCallback() {
        VeVideoEffectView view = new VeVideoEffectView(activity);
        final List<Object> events = new ArrayList<>();
        view.setListener(new EffectSelectionCallback() {
            @Override
            public void onEffectSelected(SpecialEffectRes effect) {
                events.add(effect);
            }

            @Override
            public void onApply() {
                events.add("apply");
            }
        });
        VepResHorizontalListView list = view.findViewById(R.id.hrzFilter);
        list.performItemClick(null, 2, 2);
        view.findViewById(R.id.img_ok).performClick();
        assertEquals(2, events.size());
        assertEquals(new SpecialEffectProvider().getEffect(2).getName(), ((SpecialEffectRes) events.get(0)).getName());
        assertEquals("apply", events.get(1));
    }

    @Test
    public void specialEffectPanelButtonsReachTheListener() {
        SpecialEffectView view = new SpecialEffectView(activity);
        final List<String> events = new ArrayList<>();
        view.setListener(new SpecialEffectListener() {
            @Override
            public void onAddClick() {
                events.add("add");
            }

            @Override
            public void onOkClick() {
                events.add("ok");
            }
        });
        view.findViewById(R.id.effect_add).performClick();
        view.findViewById(R.id.effect_ok).performClick();
        assertEquals(2, events.size());
        assertEquals("add", events.get(0));
        assertEquals("ok", events.get(1));
        view.setFilterSource(null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.add_btn).getVisibility());
    }

    @Test
    public void cutBarReportsTrimOptionsAndButtons() {
        ReverseCutBarView view = new ReverseCutBarView(activity, 0, 65300, 65300);
        final List<String> events = new ArrayList<>();
        view.setCallback(new CutBarCallback() {
            @Override
            public void onRangeChanged(int totalDuration, int leftDuration, int rightDuration) {
                events.add("range " + totalDuration + " " + leftDuration + " " + rightDuration);
            }

            @Override
            public void onOptionSelected(int id) {
                events.add("option " + id);
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onConfirm() {
                events.add("confirm");
            }

            @Override
            public void onReverse() {
                events.add("reverse");
            }
        });
        TextView total = view.findViewById(R.id.centerTimerDesc);
        assertTrue(total.getText().toString().endsWith("01:05.3"));

        new CutBarRangeListener(view).onRangeChanged(view.seekBar, 0.25f, 0.75f, true);
        view.findViewById(R.id.ly_shadow).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(view.findViewById(R.id.img_shadow).isSelected());
        assertFalse(view.findViewById(R.id.img_original).isSelected());
        view.findViewById(R.id.ly_full).performClick();
        view.findViewById(R.id.cut_bar_confirm).performClick();
        view.findViewById(R.id.cut_bar_cancel).performClick();
        view.findViewById(R.id.tv_start_reverse).performClick();

        assertEquals("range 16325 16325 48975", events.get(0));
        assertEquals("option 4", events.get(1));
        assertEquals("option 2", events.get(2));
        assertEquals("confirm", events.get(3));
        assertEquals("cancel", events.get(4));
        assertEquals("reverse", events.get(5));
        assertTrue(total.getText().toString().endsWith("00:32.6"));
    }

    @Test
    public void stickerPanelAddReachesTheCallback() {
        StickerControlView view = new StickerControlView(activity);
        final List<String> events = new ArrayList<>();
        view.setListener(new StickerCallback() {
            @Override
            public void onAddClick() {
                events.add("add");
            }

            @Override
            public void onEffectChanged(int position, float duration, float timelinePosition, boolean moving) {
                events.add("changed " + position);
            }
        });
        StickerStore store = StickerStore.getInstance();
        store.clear();
        view.setSource(store, 1);
        assertEquals(View.VISIBLE, view.findViewById(R.id.add_btn).getVisibility());
        view.findViewById(R.id.add_btn).performClick();
        assertEquals(1, events.size());
        assertEquals("add", events.get(0));
    }
}
