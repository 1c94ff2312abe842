package org.dorvatia.nsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.dorvatia.nsticker.online.StickerItem;
import org.dorvatia.nsticker.online.StickerLoader;
import org.dorvatia.nsticker.online.StickerStore;
import org.dorvatia.nsticker.online.TaskCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {

    private static String content(int group, int order, int id, String name, String zip) {
        return "{\"group_id\":" + group + ",\"group_unique_name\":\"g" + group + "\",\"group_name\":\"Group " + group
                + "\",\"group_order\":" + order + ",\"content_id\":" + id + ",\"content_name\":\"" + name
                + "\",\"unique_name_s\":\"" + name + "\",\"fun_name\":\"sticker\",\"content_zip\":\"" + zip + "\"}";
    }

    @Test
    public void storeJsonGivesOrderedGroupsAndAPackDownloadsAndUnzips() throws Exception {
        MockWebServer server = new MockWebServer();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("1.data"));
        out.write(new byte[]{1, 2, 3});
        out.closeEntry();
        out.close();
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        server.start();
        String url = server.url("/packs/cats.zip").toString();
        Application app = RuntimeEnvironment.getApplication();

        List<StickerStore> stores = StickerLoader.parseStickers(app, "{\"status\":\"1\",\"data\":["
                + content(7, 2, 70, "dogs", url) + "," + content(5, 1, 50, "cats", url) + ","
                + content(5, 1, 51, "..", url) + "]}", "store.json", true);

        // Sorted by group_order; the entry whose name climbs out of the cache is dropped.
        assertEquals(2, stores.size());
        assertEquals(1, stores.get(0).getOrder());
        assertEquals(1, stores.get(0).getContents().size());
        StickerItem cats = stores.get(0).getContents().get(0);

        final CountDownLatch finished = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        cats.download(app, new TaskCallback() {
            @Override public void onPreExecute() { }
            @Override public void onProgressUpdate(Integer... progress) { }
            @Override public void onPostExecute(Object result) { ok[0] = (Boolean) result; finished.countDown(); }
            @Override public void onFailure() { finished.countDown(); }
        });
        // The download reports on the main thread.
        for (int i = 0; i < 250 && finished.getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, finished.getCount());
        assertTrue(ok[0]);
        cats.unzip();
        assertTrue(cats.containsFile("1.data"));
        server.shutdown();
    }

    @Test
    public void groupsThatShareAnOrderAreEachListedOnce() {
        List<StickerStore> stores = StickerLoader.parseStickers(RuntimeEnvironment.getApplication(), "{\"status\":\"1\",\"data\":["
                + content(7, 0, 70, "dogs", "http://store/dogs.zip") + "," + content(5, 0, 50, "cats", "http://store/cats.zip") + "]}",
                "store.json", true);

        assertEquals(2, stores.size());
        assertNotSame(stores.get(0), stores.get(1));
    }
}
