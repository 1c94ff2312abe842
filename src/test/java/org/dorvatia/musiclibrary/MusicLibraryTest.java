package org.dorvatia.musiclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import java.io.File;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.resource.MusicResourceLoader;
import org.dorvatia.musiclibrary.ui.VepMLMusicCutView;
import org.dorvatia.musiclibrary.ui.VepMLMusicLibraryActivity;
import org.dorvatia.musiclibrary.ui.VepMLOnlineMusicLibraryActivity;
import org.dorvatia.musiclibrary.utils.DailySyncUtils;
import org.dorvatia.musiclibrary.utils.Md5Util;
import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    /** Marks the online list as fetched today, so no test reaches for the placeholder servers. */
    @Before
    public void skipOnlineFetch() {
        DailySyncUtils.saveTimestamp(RuntimeEnvironment.getApplication(), "last_load_online_music_time", "new_time");
    }

    /** Idles the main looper until the page's list has rows; loaders run on background threads. */
    static ListView loadedList(AppCompatActivity activity, int page) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                ListView list = f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.list_view);
                if (list != null && f.getArguments().getInt("music_mode", page) == page
                        && list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0) {
                    return list;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no rows on page " + page);
    }

    @Test
    public void bundledMusicIsCopiedAndAddingARowReturnsItsCut() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), VepMLMusicLibraryActivity.class);
        VepMLMusicLibraryActivity activity = Robolectric.buildActivity(VepMLMusicLibraryActivity.class, launch).setup().get();
        File copied = new File(activity.getExternalFilesDir(null), Md5Util.md5("music/At_The_Fair.mp3"));
        assertTrue(copied.length() > 0);
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.history_music_title), tabs.getTabAt(2).getText());

        ListView list = loadedList(activity, 0);
        View row = list.getChildAt(0);
        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.music_cut_view).getVisibility());
        ((VepMLMusicCutView) row.findViewById(R.id.music_cut_view)).onRangeChanged(25, 75, true);
        row.findViewById(R.id.add_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(copied.getAbsolutePath(), result.getStringExtra("filePath"));
        assertEquals("At_The_Fair", result.getStringExtra("musicTitle"));
        assertEquals(3500, result.getIntExtra("startTime", -1));
        assertEquals(10500, result.getIntExtra("endTime", -1));
        assertTrue(activity.isFinishing());
        Cursor history = new MusicDatabaseHelper(activity).getReadableDatabase().query("HistoryMusic", null, null, null, null, null, null);
        assertEquals(1, history.getCount());
        history.close();
    }

    @Test
    public void selectNoneReturnsAnEmptyResult() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), VepMLMusicLibraryActivity.class).putExtra("musicTitle", "");
        VepMLMusicLibraryActivity activity = Robolectric.buildActivity(VepMLMusicLibraryActivity.class, launch).setup().get();
        loadedList(activity, 0);
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.btn_select_none).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("filePath"));
    }

    @Test
    public void onlineLibraryShowsOneTabPerAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicResourceLoader.insertOnlineMusic(app, "{\"status\":1,\"data\":["
                + "{\"id\":7,\"name\":\"Sun.mp3\",\"group\":\"Pop\",\"artist\":\"A\",\"url\":\"http://127.0.0.1/s.mp3\",\"time\":\"30\"},"
                + "{\"id\":8,\"name\":\"Rain.mp3\",\"group\":\"Rock\",\"artist\":\"B\",\"url\":\"http://127.0.0.1/r.mp3\",\"time\":\"x\"},"
                + "{\"id\":9,\"name\":\"Wind.mp3\",\"group\":\"Rock\",\"artist\":\"C\",\"url\":\"http://127.0.0.1/w.mp3\",\"time\":\"40\"}]}");
        VepMLOnlineMusicLibraryActivity activity = Robolectric.buildActivity(VepMLOnlineMusicLibraryActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        for (int i = 0; i < 200 && tabs.getTabCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The track with a time that is not a number is skipped.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Pop", tabs.getTabAt(0).getText());
        assertEquals("Rock", tabs.getTabAt(1).getText());
        assertFalse(activity.isFinishing());
    }

    /** Another app's audio files, each row {path, title, duration}. */
    public static class Songs extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Music/rain.mp3", "Rain", 42000});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aFileChosenInAnotherAppIsReturnedWhole() {
        Robolectric.setupContentProvider(Songs.class, "songs");
        VepMLMusicLibraryActivity activity = Robolectric.buildActivity(VepMLMusicLibraryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View local = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("music_mode") == 1) {
                local = f.getView();
            }
        }
        assertEquals(View.VISIBLE, local.findViewById(R.id.fl_button).getVisibility());
        local.findViewById(R.id.btn_store).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://songs/7")));

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("/sdcard/Music/rain.mp3", result.getStringExtra("filePath"));
        assertEquals("Rain", result.getStringExtra("musicTitle"));
        assertEquals(0, result.getIntExtra("startTime", -1));
        assertEquals(42000, result.getIntExtra("endTime", -1));
    }
}
