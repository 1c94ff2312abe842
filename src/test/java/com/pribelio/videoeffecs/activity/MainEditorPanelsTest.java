package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.material.VSubGifLibraryActivity;
import com.pribelio.videoeffecs.mediaadapters.MediaListAdapter;
import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;
import com.pribelio.videoeffecs.ui.VBottomBorderBar;
import com.pribelio.videoeffecs.ui.VBottomEditCutBar;
import com.pribelio.videoeffecs.ui.VBottomEffectView;
import com.pribelio.videoeffecs.ui.VBottomFilterBar;
import com.pribelio.videoeffecs.ui.VRangeSeekBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.edit.VepTextFixedView2;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.musiclibrary.ui.MusicControlBar;
import org.dorvatia.nsticker.view.VepNStickerBarView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The main editor's timeline, its edit tool bar and its panels change the edit the way a tap does. */
@RunWith(RobolectricTestRunner.class)
public class MainEditorPanelsTest {
    private static final int BORDER = 0, EFFECT = 1, FILTER = 3, MUSIC = 4, GIF = 5, STICKER = 6, TEXT = 7;

    @Before
    public void deviceHasGles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @After
    public void clearStickers() {
        StickerStore.getInstance().clear();
    }

    private static VepVideoMediaItem clip(String path, int duration) {
        VepVideoMediaItem item = new VepVideoMediaItem();
        item.setPath(path);
        item.setDuration(duration);
        item.setWidth(640);
        item.setHeight(360);
        return item;
    }

    private static VMainActivity open(VepMediaItemRes... clips) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VMainActivity.class)
                .putParcelableArrayListExtra("video_and_image", new ArrayList<>(java.util.Arrays.asList(clips)));
        VMainActivity main = Robolectric.buildActivity(VMainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps an action of the editor's bar (border, effect, edit, filter, music, gif, sticker, text). */
    private static void tapAction(VMainActivity main, int position) {
        RecyclerView actions = main.findViewById(R.id.editor_thumb_view);
        actions.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        actions.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapTool(VMainActivity main, int id) {
        main.editFragment.getView().findViewById(id).performClick();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ShadowActivity.IntentForResult started(Activity activity, Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    @Test
    public void theTimeLabelShowsTheEditsLength() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 65000));
        assertEquals("01:05", main.totalTimeText.getText().toString());
    }

    @Test
    public void toolBarCopiesFlipsAndDeletesTheClip() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapTool(main, R.id.copy_button);
        assertEquals(2, main.inputList.getResCount());
        assertNotSame(main.inputList.getRes(0), main.inputList.getRes(1));
        // The copy keeps the clip's blurred background, as the export draws it.
        assertTrue(main.inputList.getRes(0).blurBackground && main.inputList.getRes(1).blurBackground);
        assertEquals(3, main.videoRecyclerView.getAdapter().getItemCount());
        assertEquals("00:10", main.totalTimeText.getText().toString());

        tapTool(main, R.id.flip_h_button);
        assertTrue(main.inputList.getRes(0).flipHorizontal);
        tapTool(main, R.id.flip_v_button);
        assertTrue(main.inputList.getRes(0).flipVertical);
        // Refreshing the preview after an edit moves it, and leaves the edit's volume alone.
        assertEquals(100, main.previewView.buildConvertParam().volume);

        tapTool(main, R.id.delete_button);
        assertEquals(1, main.inputList.getResCount());
        assertEquals(2, main.videoRecyclerView.getAdapter().getItemCount());
        assertEquals("00:05", main.totalTimeText.getText().toString());
    }

    /** A wide screen, so that both tiles are laid out beside the timeline's half-width lead-in. */
    @Test
    @Config(qualifiers = "w1000dp")
    public void draggingATileReordersTheClips() throws Exception {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000), clip("/sdcard/b.mp4", 3000));
        // The drag the timeline's ItemTouchHelper reports when the first tile passes the second.
        RecyclerView timeline = main.videoRecyclerView;
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field(ItemTouchHelper.class, "mCallback")
                .get(timeline.getItemDecorationAt(timeline.getItemDecorationCount() - 1));
        assertTrue(drag.onMove(timeline, timeline.findViewHolderForAdapterPosition(0), timeline.findViewHolderForAdapterPosition(1)));
        main.inputList.runPending();
        assertEquals("/sdcard/b.mp4", main.inputList.getRes(0).cacheKey);
        assertEquals("/sdcard/a.mp4", main.inputList.getRes(1).cacheKey);
        assertEquals("/sdcard/b.mp4", ((MediaListAdapter) main.videoRecyclerView.getAdapter()).getMediaItem(0).getPath());
    }

    @Test
    public void cutKeepsTheRangeTheHandlesMark() throws Exception {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapTool(main, R.id.cut_image);
        VBottomEditCutBar cut = find(main.bottomContainer, VBottomEditCutBar.class);
        // Where the finger leaves the two handles.
        VRangeSeekBar range = find(cut, VRangeSeekBar.class);
        field(VRangeSeekBar.class, "leftValue").setInt(range, 1000);
        field(VRangeSeekBar.class, "rightValue").setInt(range, 4000);
        cut.findViewById(R.id.cut_preview).performClick();
        assertEquals(1000L, main.inputList.getRes(0).startTime);
        assertEquals(4000L, main.inputList.getRes(0).endTime);
        assertEquals("00:03", main.totalTimeText.getText().toString());
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void filterTappedGoesOnTheClips() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, FILTER);
        AdapterView<?> filters = find(find(main.bottomContainer, VBottomFilterBar.class), AdapterView.class);
        filters.performItemClick(null, 1, 1);
        assertSame((FilteredResItem) filters.getAdapter().getItem(1), main.inputList.getRes(0).filter);
    }

    @Test
    public void musicPanelOpensTheLibraryAndTheChosenSongPlaysWithTheEdit() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, MUSIC);
        find(main.bottomContainer, MusicControlBar.class).findViewById(R.id.music_select_layout).performClick();
        ShadowActivity.IntentForResult library = started(main, SingleGroupMusicLibraryActivity.class, 2);
        Shadows.shadowOf(main).receiveResult(library.intent, Activity.RESULT_OK, new Intent()
                .putExtra("musicTitle", "Song").putExtra("filePath", "/sdcard/Music/song.mp3").putExtra("startTime", 1500));
        assertEquals("/sdcard/Music/song.mp3", main.musicPath);
        assertEquals("/sdcard/Music/song.mp3", main.previewView.buildConvertParam().musicPath);
        assertEquals(1500, main.previewView.buildConvertParam().musicStart);
        // The bar's volumes (100, 100) leave the clip as it was.
        assertEquals(5000, main.previewView.getTotalDuration());
    }

    @Test
    public void tapOnThePreviewPlaysAndThePositionLabelFollows() {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource("/sdcard/p.mp4"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        VMainActivity main = open(clip("/sdcard/p.mp4", 5000));
        main.previewView.performClick();
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(main.previewView.isPlaying());
        assertEquals("00:02", main.positionText.getText().toString());
        main.previewView.performClick();
        assertEquals(false, main.previewView.isPlaying());
    }

    @Test
    public void effectTappedIsStoredAndReachesThePreview() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, EFFECT);
        find(find(main.bottomContainer, VBottomEffectView.class), AdapterView.class).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.effectModel.size());
        assertEquals(1, main.previewView.buildConvertParam().effectList.size());
        // The list of applied effects replaces the picker.
        assertTrue(main.bottomContainer.indexOfChild(main.effectListView) >= 0);
    }

    @Test
    public void borderRatioTappedShapesTheOutput() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, BORDER);
        RecyclerView ratios = find(find(main.bottomContainer, VBottomBorderBar.class), RecyclerView.class);
        ShadowLooper.idleMainLooper();
        ratios.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(4, main.borderWidth);
        assertEquals(5, main.borderHeight);
        assertEquals(576, main.previewView.buildConvertParam().width);
        assertEquals(720, main.previewView.buildConvertParam().height);
    }

    @Test
    public void stickerTappedGoesOnThePreviewAndIntoTheStore() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, STICKER);
        VepNStickerBarView bar = find(main.bottomContainer, VepNStickerBarView.class);
        ViewGroup row = (ViewGroup) bar.getChildAt(0);
        ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, main.previewView.getStickerCount());
        assertEquals(1, main.effectDataSource.countByType(1));
        // Saving draws the sticker into the export.
        VMainActivity.prepareSave(main);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        VepVideoConvertParam param = started(main, VShareActivity.class, 258).intent.getParcelableExtra("param");
        assertEquals(1, param.videoImages.size());
    }

    @Test
    public void typedTextBecomesATextSticker() {
        if (VepInstaTextView2.getFonts() == null || VepInstaTextView2.getFonts().isEmpty()) {
            VepInstaTextView2.setFonts(Collections.singletonList(Typeface.DEFAULT));
        }
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, TEXT);
        find(main.instaTextView, VepTextFixedView2.class).setText("Hello");
        ShadowLooper.idleMainLooper();
        findButton(main.instaTextView, "Done").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.effectDataSource.countByType(2));
        assertTrue(main.bottomContainer.indexOfChild(main.stickerView) >= 0);
    }

    @Test
    public void deletingTheOnlyClipDropsItsImageStickersAndKeepsTheText() {
        if (VepInstaTextView2.getFonts() == null || VepInstaTextView2.getFonts().isEmpty()) {
            VepInstaTextView2.setFonts(Collections.singletonList(Typeface.DEFAULT));
        }
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, STICKER);
        ViewGroup row = (ViewGroup) find(main.bottomContainer, VepNStickerBarView.class).getChildAt(0);
        ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        tapAction(main, TEXT);
        find(main.instaTextView, VepTextFixedView2.class).setText("Hello");
        ShadowLooper.idleMainLooper();
        findButton(main.instaTextView, "Done").performClick();
        ShadowLooper.idleMainLooper();

        tapTool(main, R.id.delete_button);
        assertEquals(1, main.inputList.getResCount());
        assertEquals(0, main.effectDataSource.countByType(1));
        assertEquals(1, main.effectDataSource.countByType(2));
    }

    private static Button findButton(View root, String label) {
        if (root instanceof Button && label.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chosen GIF is decoded by android-gif-drawable's native code, which can't load here. */
    @Test
    public void gifPanelOpensTheLibraryForAGif() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        tapAction(main, GIF);
        ShadowActivity.IntentForResult library = started(main, VSubGifLibraryActivity.class, 3);
        assertEquals(0, library.intent.getStringArrayExtra("used").length);
    }

    @Test
    public void addTileOpensTheGalleryAndTheChosenClipsJoinTheTimeline() {
        VMainActivity main = open(clip("/sdcard/a.mp4", 5000));
        main.videoRecyclerView.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder add = main.videoRecyclerView.findViewHolderForAdapterPosition(1);
        add.itemView.findViewById(R.id.btn_media_add_items).performClick();
        ShadowActivity.IntentForResult gallery = started(main, VGalleryActivity.class, 16);
        assertEquals(2, gallery.intent.getIntExtra("MODE_DATA", 0));
        ArrayList<VepMediaItemRes> chosen = new ArrayList<>();
        chosen.add(clip("/sdcard/b.mp4", 3000));
        Shadows.shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("video_and_image", chosen));
        assertEquals(2, main.inputList.getResCount());
        assertEquals("/sdcard/b.mp4", main.inputList.getRes(1).cacheKey);
        assertEquals(3, main.videoRecyclerView.getAdapter().getItemCount());
        assertEquals("00:08", main.totalTimeText.getText().toString());
    }
}
