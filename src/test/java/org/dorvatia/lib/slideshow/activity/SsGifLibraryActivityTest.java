package org.dorvatia.lib.slideshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.lang.reflect.Field;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.db.GifSQLiteDBHelper;
import org.dorvatia.lib.slideshow.db.VepGifLibrary;
import org.dorvatia.lib.slideshow.gifgallery.GifLibraryFragment;
import org.dorvatia.musiclibrary.services.VepMLDownloadService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SsGifLibraryActivityTest {

    /** The helper is a process-wide singleton bound to the first context; each test gets its own. */
    @Before
    public void newDatabaseHelper() throws Exception {
        Field instance = GifSQLiteDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static SsGifLibraryActivity open() {
        return Robolectric.buildActivity(SsGifLibraryActivity.class, new Intent()).setup().get();
    }

    /** The first page of the store's one group, once the list has loaded. */
    private static ViewGroup firstGroupsGrid(SsGifLibraryActivity activity) throws Exception {
        final RecyclerView store = activity.findViewById(R.id.gif_recycler);
        waitUntil(() -> store.getAdapter().getItemCount() == 1 && store.getChildCount() == 1);
        ViewPager groupPager = store.getChildAt(0).findViewById(R.id.gif_pager);
        waitUntil(() -> groupPager.getChildCount() > 0);
        return groupPager.getChildAt(0).findViewById(R.id.gif_grid_view);
    }

    @Test
    public void aDownloadedGifIsPickedAndManageModeKeepsTheBundledOne() throws Exception {
        VepGifLibrary.init(RuntimeEnvironment.getApplication());
        final SsGifLibraryActivity activity = open();
        final RecyclerView downloaded = activity.findViewById(R.id.rv_gif_library);
        waitUntil(() -> downloaded.getAdapter().getItemCount() >= 1);
        GifLibraryFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GifLibraryFragment) {
                page = (GifLibraryFragment) f;
            }
        }

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        shadowOf(activity).clickMenuItem(R.id.archive);
        page.onItemTapped(0);
        assertEquals(activity.getString(R.string.hint_quit_management_mode), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.archive);

        page.onItemTapped(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("gif/native/gif_1.gif", result.getStringExtra("filePath"));
        assertEquals(0, result.getIntExtra("fileType", -1));
    }

    @Test
    public void theStoreListsGroupsAndATapDownloadsThePickedGif() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[]{'G', 'I', 'F', '8', '9', 'a'})));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        VepGifLibrary.parseResponse(app, "{\"status\":1,\"gif_stickers_data\":[{\"uuid\":\"u1\",\"name\":\"cat.gif\",\"url\":\""
                + server.url("/cat.gif") + "\",\"icon_url\":\"\",\"group\":\"Fun\",\"group_sort\":\"1\",\"addtime\":\"1\","
                + "\"valid\":\"1\",\"image_url\":\"\"}]}");
        final SsGifLibraryActivity activity = open();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        ViewGroup grid = firstGroupsGrid(activity);
        grid.getChildAt(0).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("Vep.intent.action.DOWNLOAD", download.getAction());
        assertEquals(server.url("/cat.gif").toString(), download.getStringExtra("url"));

        Robolectric.buildService(VepMLDownloadService.class, download).create().startCommand(0, 1);
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        File file = new File(result.getStringExtra("filePath"));
        assertEquals("cat.gif", file.getName());
        assertEquals(6, file.length());
        assertEquals("cat.gif", result.getStringExtra("fileName"));
        server.shutdown();
    }

    @Test
    public void aDownloadEndingAfterAnotherCellIsTappedLeavesThatCellsGifAlone() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/cat.gif") ? new MockResponse().setBody("GIF89a")
                        : request.getPath().equals("/dog.gif") ? new MockResponse().setBody("GIF87a!")
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        String entry = "{\"uuid\":\"%s\",\"name\":\"%s\",\"url\":\"%3$s\",\"icon_url\":\"%3$s.png\",\"group\":\"Fun\","
                + "\"group_sort\":\"1\",\"addtime\":\"1\",\"valid\":\"1\",\"image_url\":\"\"}";
        VepGifLibrary.parseResponse(app, "{\"status\":1,\"gif_stickers_data\":["
                + String.format(entry, "u1", "cat.gif", server.url("/cat.gif")) + ","
                + String.format(entry, "u2", "dog.gif", server.url("/dog.gif")) + "]}");
        final SsGifLibraryActivity activity = open();
        ViewGroup grid = firstGroupsGrid(activity);

        grid.getChildAt(0).performClick();
        Intent first = shadowOf(app).getNextStartedService();
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_cancle).performClick();
        grid.getChildAt(1).performClick();
        Intent second = shadowOf(app).getNextStartedService();
        Robolectric.buildService(VepMLDownloadService.class, first).create().startCommand(0, 1);
        waitUntil(() -> new File(first.getStringExtra("fileDir"), first.getStringExtra("fileName")).length() == 6);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(false, activity.isFinishing());

        Robolectric.buildService(VepMLDownloadService.class, second).create().startCommand(0, 2);
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("dog.gif", result.getStringExtra("fileName"));
        assertEquals(7, new File(result.getStringExtra("filePath")).length());
        server.shutdown();
    }
}
