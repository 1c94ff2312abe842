package com.pribelio.videoeffecs.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.db.VepGifLibrary;
import org.dorvatia.musiclibrary.utils.DailySyncUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The GIF library's store lists what the server its setting names serves. */
@RunWith(RobolectricTestRunner.class)
public class GifStoreServerTest {

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("waited in vain", done.call());
    }

    private static String gif(String uuid, String group, int sort) {
        return "{\"uuid\":\"" + uuid + "\",\"name\":\"" + uuid + ".gif\",\"url\":\"http://127.0.0.1:1/" + uuid + ".gif\","
                + "\"icon_url\":\"i-" + uuid + "\",\"group\":\"" + group + "\",\"group_sort\":\"" + sort + "\",\"addtime\":\"1\",\"valid\":\"1\",\"image_url\":\"m-" + uuid + "\"}";
    }

    @Test
    public void theStoreListsTheGroupsOfTheServersList() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"gif_stickers_data\":[" + gif("cat", "Animals", 1) + ","
                + gif("dog", "Animals", 1) + "," + gif("sun", "Sky", 2) + "]}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        VepGifLibrary.ONLINE_URL = server.url("/gifs").toString();

        // The first open fetches the list; the next one shows it.
        Robolectric.buildActivity(VSubGifLibraryActivity.class, new Intent()).setup();
        idleUntil(() -> !DailySyncUtils.shouldUpdate(app, "last_load_online_gif_time", "new_time"));
        assertEquals("/gifs", server.takeRequest().getPath());
        VSubGifLibraryActivity library = Robolectric.buildActivity(VSubGifLibraryActivity.class, new Intent()).setup().get();
        final RecyclerView store = library.findViewById(R.id.gif_recycler);
        idleUntil(() -> store.getAdapter() != null && store.getAdapter().getItemCount() == 2);
        server.shutdown();
    }
}
