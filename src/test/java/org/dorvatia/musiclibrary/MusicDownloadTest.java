package org.dorvatia.musiclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.resource.MusicItem;
import org.dorvatia.musiclibrary.resource.VepMLMusicListAdapter;
import org.dorvatia.musiclibrary.services.VepMLDownloadService;
import org.dorvatia.musiclibrary.utils.Md5Util;
import org.dorvatia.musiclibrary.utils.MusicDatabaseHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicDownloadTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;
    private VepMLMusicListAdapter adapter;
    private View row;
    private String url;

    @Before
    public void showOneRowToDownload() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        url = server.url("/music/song.mp3").toString();
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, "download_state"});
        cursor.addRow(new Object[]{"Song", 30000, url, "Pop", "A", 1});
        adapter = new VepMLMusicListAdapter(app);
        adapter.setDbHelper(new MusicDatabaseHelper(app));
        adapter.setCursor(cursor);
        adapter.registerReceiver2();
        row = adapter.getView(0, null, new FrameLayout(app));
    }

    @After
    public void stop() throws Exception {
        adapter.unregisterReceiver2();
        server.shutdown();
    }

    /** Runs the download the row's button asked for and waits for the row to settle. */
    private MusicItem download() throws Exception {
        row.findViewById(R.id.down_btn_container).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("Vep.intent.action.DOWNLOAD", started.getAction());
        Robolectric.buildService(VepMLDownloadService.class, started).create().startCommand(0, 1);
        MusicItem item = (MusicItem) adapter.getItem(0);
        for (int i = 0; i < 300 && item.getDownloadStatus() == 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        return item;
    }

    @Test
    public void resumesFromThePartialFileAndTheRowShowsTheFinishedFile() throws Exception {
        File file = new File(app.getExternalFilesDir(null), Md5Util.md5(url));
        FileOutputStream partial = new FileOutputStream(file);
        partial.write("0123".getBytes("UTF-8"));
        partial.close();
        server.enqueue(new MockResponse().setResponseCode(206).setBody("456789"));

        MusicItem item = download();

        RecordedRequest request = server.takeRequest();
        assertEquals("bytes=4-", request.getHeader("Range"));
        assertEquals(0, item.getDownloadStatus());
        assertEquals(file.getAbsolutePath(), item.getFilePath());
        assertEquals(10, file.length());
        assertEquals(View.GONE, row.findViewById(R.id.downing_bar_1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.down_btn_container).getVisibility());
    }

    @Test
    public void aFailedDownloadReportsMinusOneAndTheRowCanRetry() throws Exception {
        server.shutdown();

        MusicItem item = download();

        assertEquals(1, item.getDownloadStatus());
        assertTrue(row.findViewById(R.id.downing_bar_1).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aSongMissingOnTheServerIsNotSavedAndTheRowCanRetry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));

        MusicItem item = download();

        assertEquals(1, item.getDownloadStatus());
        assertEquals(0, new File(app.getExternalFilesDir(null), Md5Util.md5(url)).length());
    }

    @Test
    public void aSongOfUnknownLengthThatCannotBeSavedIsReportedAndTheRowCanRetry() throws Exception {
        server.enqueue(new MockResponse().setChunkedBody("0123456789", 4));

        MusicItem item = download();

        assertEquals(1, item.getDownloadStatus());
    }
}
