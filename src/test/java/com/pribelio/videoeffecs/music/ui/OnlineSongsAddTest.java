package com.pribelio.videoeffecs.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pribelio.videoeffecs.music.data.MaterialsSQLHelper;
import com.pribelio.videoeffecs.music.data.RemoteDataSource;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.services.VepMLDownloadService;
import org.dorvatia.musiclibrary.utils.Md5Util;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's music list comes from the server its setting names; ADD hands back the open downloaded row. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSongsAddTest {
    private final MockWebServer server = new MockWebServer();
    private final byte[] mp3 = new byte[3000];
    private Application app;

    private static String song(int id, String name, String url, String sort) {
        return "{\"uniqid\":\"u-" + id + "\",\"sort_num\":\"" + sort + "\",\"material\":{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"artist\":\"A\",\"data_url\":\"" + url + "\",\"time\":\"30\"}}";
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("waited in vain", done.call());
    }

    /** The list of the app's library as the screen's first open fetched it from the loopback server. */
    @Before
    public void serveTwoSongs() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/list")) {
                    return new MockResponse().setBody("{\"status\":1,\"data\":[{\"conf\":["
                            + song(11, "Breeze.mp3", server.url("/music/breeze.mp3").toString(), "1") + ","
                            + song(12, "Tide.mp3", server.url("/music/tide.mp3").toString(), "2") + "]}]}");
                }
                return new MockResponse().setBody(new Buffer().write(mp3));
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        RemoteDataSource.REMOTE_MATERIALS_URL = server.url("/list").toString();
        Robolectric.buildActivity(SingleGroupMusicLibraryActivity.class).setup();
        idleUntil(() -> {
            try (Cursor rows = new MaterialsSQLHelper(app).getReadableDatabase()
                    .rawQuery("SELECT _id FROM DownloadMusic WHERE title = ?", new String[] {"Tide"})) {
                return rows.getCount() == 1;
            }
        });
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static ListView firstPage(SingleGroupMusicLibraryActivity library) throws Exception {
        ((ViewPager) library.findViewById(R.id.viewpager)).setCurrentItem(0);
        final ListView[] list = new ListView[1];
        idleUntil(() -> {
            for (Fragment f : library.getSupportFragmentManager().getFragments()) {
                if (f.getArguments().getInt("music_mode") == 0 && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list_view);
                }
            }
            return list[0] != null && list[0].getChildCount() >= 3;
        });
        return list[0];
    }

    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.music_name)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    private static void open(ListView list, View row) {
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSongDownloadedFromTheServerIsAddedFromItsOpenRow() throws Exception {
        SingleGroupMusicLibraryActivity library = Robolectric.buildActivity(SingleGroupMusicLibraryActivity.class,
                new Intent(app, SingleGroupMusicLibraryActivity.class)).setup().get();
        ListView list = firstPage(library);
        row(list, "Breeze").findViewById(R.id.down_btn_container).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(server.url("/music/breeze.mp3").toString(), download.getStringExtra("url"));
        Robolectric.buildService(VepMLDownloadService.class, download).create().startCommand(0, 1);
        final File file = new File(app.getExternalFilesDir(null), Md5Util.md5(download.getStringExtra("url")));
        idleUntil(() -> file.length() == mp3.length && !row(list, "Breeze").findViewById(R.id.down_btn_container).isShown()
                && !row(list, "Breeze").findViewById(R.id.downing_bar_1).isShown());

        open(list, row(list, "Breeze"));
        row(list, "Breeze").findViewById(R.id.add_btn).performClick();

        assertTrue(library.isFinishing());
        Intent result = shadowOf(library).getResultIntent();
        assertEquals("Breeze", result.getStringExtra("musicTitle"));
        assertEquals(file.getAbsolutePath(), result.getStringExtra("filePath"));
    }

    @Test
    public void addShowsAndActsOnTheOpenDownloadedRowAlone() throws Exception {
        SingleGroupMusicLibraryActivity library = Robolectric.buildActivity(SingleGroupMusicLibraryActivity.class,
                new Intent(app, SingleGroupMusicLibraryActivity.class)).setup().get();
        ListView list = firstPage(library);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(list.getChildAt(i).findViewById(R.id.add_btn).isShown());
        }

        open(list, row(list, "At_The_Fair"));
        assertTrue(row(list, "At_The_Fair").findViewById(R.id.add_btn).isShown());
        assertFalse(row(list, "Tide").findViewById(R.id.add_btn).isShown());
        // ADD of a row that is not open, tapped anyway, hands back nothing.
        row(list, "Tide").findViewById(R.id.add_btn).performClick();
        assertFalse(library.isFinishing());

        // Closing the row takes its ADD away.
        open(list, row(list, "At_The_Fair"));
        assertFalse(row(list, "At_The_Fair").findViewById(R.id.add_btn).isShown());
    }
}
