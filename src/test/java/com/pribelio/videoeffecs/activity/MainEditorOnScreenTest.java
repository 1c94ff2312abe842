package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.ui.VBottomFilterBar;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.bg.utils.ColorPalette;
import org.dorvatia.lib.bg.view.VepColorGalleryView;
import org.dorvatia.lib.edit.VepTextFixedView2;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.text.TextSticker;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.view.VepResHorizontalListView;
import org.dorvatia.nsticker.view.VepNStickerBarView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main editor as a user sees it on a 1080x1920 screen: what its panels, tiles and buttons show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainEditorOnScreenTest {
    private static final int FILTER = 3, STICKER = 6, TEXT = 7;
    private final List<ActivityController<VMainActivity>> editors = new ArrayList<>();

    @Before
    public void deviceHasGles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        if (VepInstaTextView2.getFonts() == null || VepInstaTextView2.getFonts().isEmpty()) {
            VepInstaTextView2.setFonts(Collections.singletonList(Typeface.DEFAULT));
        }
    }

    @After
    public void clearStickers() {
        StickerStore.getInstance().clear();
        // Each editor is closed, so that its window lays out no more once the test's application is gone.
        for (ActivityController<VMainActivity> editor : editors) {
            editor.pause().stop().destroy();
        }
    }

    /** The editor as the editor gallery opens it, with two clips. */
    private VMainActivity open() {
        ArrayList<VepMediaItemRes> clips = new ArrayList<>();
        for (String path : new String[] {"/sdcard/a.mp4", "/sdcard/b.mp4"}) {
            VepVideoMediaItem item = new VepVideoMediaItem();
            item.setPath(path);
            item.setDuration(5000);
            item.setWidth(640);
            item.setHeight(360);
            clips.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VMainActivity.class)
                .putParcelableArrayListExtra("video_and_image", clips);
        ActivityController<VMainActivity> editor = Robolectric.buildActivity(VMainActivity.class, intent).setup();
        editors.add(editor);
        VMainActivity main = editor.get();
        layout(main);
        return main;
    }

    private static void layout(VMainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static View tile(VMainActivity main, int position) {
        RecyclerView actions = main.findViewById(R.id.editor_thumb_view);
        actions.scrollToPosition(position);
        layout(main);
        return actions.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapAction(VMainActivity main, int position) {
        tile(main, position).performClick();
        layout(main);
    }

    private static <T extends View> T find(View root, Class<T> type, String label) {
        if (type.isInstance(root) && (label == null || label.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theActionTilesAndTheButtonsShowTheirWords() {
        VMainActivity main = open();
        String[] actions = {"Border", "Effect", "Edit", "Filter", "Music", "GIF", "Sticker", "Text"};
        for (int i = 0; i < actions.length; i++) {
            TextView label = tile(main, i).findViewById(R.id.editor_action_label);
            assertEquals(View.VISIBLE, label.getVisibility());
            assertEquals(actions[i], label.getText().toString());
        }
        View tools = main.editFragment.getView();
        int[] ids = {R.id.back_button, R.id.edit_button, R.id.back_button, R.id.cut_image, R.id.copy_button,
                R.id.flip_v_button, R.id.flip_h_button, R.id.rotate_button, R.id.delete_button};
        String[] words = {"Back", "Save", "Back", "Cut", "Copy", "Flip V", "Flip H", "Rotate", "Delete"};
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < ids.length; i++) {
            ImageView button = i < 2 ? main.findViewById(ids[i]) : tools.findViewById(ids[i]);
            assertEquals(words[i], find((View) button.getParent(), TextView.class, null).getText().toString());
            colours.add(((ColorDrawable) button.getDrawable()).getColor());
        }
        assertEquals("each button has a placeholder of its own", ids.length, colours.size());
    }

    @Test
    public void textOpensItsEditorOverTheScreenAndAPlainColourColoursTheText() {
        VMainActivity main = open();
        tapAction(main, TEXT);
        VepTextFixedView2 field = find(main.instaTextView, VepTextFixedView2.class, null);
        assertTrue("the text editor is on screen", field.isShown());
        assertEquals(1920, main.instaTextView.getHeight());
        field.setText("Hello");
        find(main.instaTextView, Button.class, "Color").performClick();
        layout(main);
        // A finger lifted over the eighth swatch of the colour strip.
        VepColorGalleryView colours = find(main.instaTextView, VepColorGalleryView.class, null);
        assertTrue("the colour strip has room", colours.isShown() && colours.getHeight() > 0);
        View strip = colours.getChildAt(0);
        float x = strip.getWidth() / (float) ColorPalette.COLOR_COUNT * 7.5f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        find(main.instaTextView, Button.class, "Done").performClick();
        layout(main);
        TextSticker sticker = (TextSticker) main.effectDataSource.getItemAt(0, 2).content;
        assertEquals(ColorPalette.getColor(7), sticker.getTextItem().getPaint().getColor());

        // With a text on the edit, Text shows the list of texts above the bottom of the screen.
        tapAction(main, TEXT);
        ListView rows = find(main.stickerView, ListView.class, null);
        int[] at = new int[2];
        rows.getChildAt(0).getLocationInWindow(at);
        assertTrue("the text list's first row is on screen", at[1] + rows.getChildAt(0).getHeight() <= 1920);
    }

    @Test
    public void theStickerBarAndTheFilterListLeaveTheEditorInView() {
        VMainActivity main = open();
        int preview = main.previewView.getHeight();
        tapAction(main, STICKER);
        assertTrue(find(main.bottomContainer, VepNStickerBarView.class, null).isShown());
        assertTrue("the preview keeps most of its height", main.previewView.getHeight() > preview / 2);
        main.onBackPressed();

        tapAction(main, FILTER);
        VepResHorizontalListView list = find(find(main.bottomContainer, VBottomFilterBar.class, null),
                VepResHorizontalListView.class, null);
        assertTrue("the filter list has room for its items", list.getHeight() > 0 && list.getChildCount() > 0);
    }

    @Test
    public void theLastClipCanNotBeDeleted() {
        VMainActivity main = open();
        main.editFragment.getView().findViewById(R.id.delete_button).performClick();
        main.editFragment.getView().findViewById(R.id.delete_button).performClick();
        assertEquals(1, main.inputList.getResCount());
        assertEquals("please add more", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper task by task for 3 s: L when the stand-in's interstitial loads, P when it is played. */
    private static String adTrace() {
        StringBuilder trace = new StringBuilder();
        boolean loaded = Vungle.canPlayAd("vungle");
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (long end = SystemClock.uptimeMillis() + 3000; SystemClock.uptimeMillis() < end; ) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > SystemClock.uptimeMillis()) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            } else {
                looper.runOneTask();
            }
            if (Vungle.canPlayAd("vungle") != loaded) {
                loaded = !loaded;
                trace.append(loaded ? 'L' : 'P');
            }
        }
        return trace.toString();
    }

    @Test
    public void everySecondExitShowsTheInterstitial() {
        VMainActivity first = open();
        first.onBackPressed();
        assertEquals("", adTrace());
        VMainActivity second = open();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals("loaded, then shown", "LP", adTrace());
    }
}
