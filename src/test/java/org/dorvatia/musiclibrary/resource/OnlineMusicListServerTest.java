package org.dorvatia.musiclibrary.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.dorvatia.musiclibrary.ui.VepMLMusicLibraryActivity;
import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The music library's online list comes from the server its setting names. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicListServerTest {

    @Test
    public void theLibrarysOpenStoresTheServersSongs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"data\":["
                + "{\"id\":21,\"name\":\"Breeze.mp3\",\"group\":\"Pop\",\"artist\":\"A\",\"url\":\"http://127.0.0.1:1/b.mp3\",\"time\":\"30\"},"
                + "{\"id\":22,\"name\":\"Tide.mp3\",\"group\":\"Pop\",\"artist\":\"B\",\"url\":\"http://127.0.0.1:1/t.mp3\",\"time\":\"45\"}]}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MusicResourceLoader.onlineMusicUrl = server.url("/songs").toString();

        Robolectric.buildActivity(VepMLMusicLibraryActivity.class).setup();
        int songs = 0;
        for (int i = 0; i < 250 && songs < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try (Cursor rows = new MusicDatabaseHelper(app).getReadableDatabase()
                    .rawQuery("SELECT _id FROM DownloadMusic WHERE _id IN (21, 22)", null)) {
                songs = rows.getCount();
            }
        }
        assertEquals(2, songs);
        assertEquals("/songs", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        server.shutdown();
    }
}
