package org.dorvatia.nsticker.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.dorvatia.lib.nsticker.R;
import org.dorvatia.lib.utils.Prefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreScreenTest {

    private final MockWebServer server = new MockWebServer();

    private static String content(int group, int order, int id, String name, String zip) {
        return "{\"group_id\":" + group + ",\"group_name\":\"Group " + group + "\",\"group_order\":" + order
                + ",\"content_id\":" + id + ",\"content_name\":\"" + name + "\",\"unique_name_s\":\"" + name
                + "\",\"fun_name\":\"sticker\",\"content_icon\":\"" + zip + ".png\",\"content_zip\":\"" + zip + "\"}";
    }

    @Before
    public void serveTheStore() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("1.data"));
        out.write(new byte[]{1, 2, 3});
        out.closeEntry();
        out.close();
        final byte[] pack = zip.toByteArray();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/store")) {
                    String zipUrl = server.url("/packs/cats.zip").toString();
                    return new MockResponse().setBody("{\"status\":\"1\",\"data\":[" + content(7, 2, 70, "dogs", zipUrl)
                            + "," + content(5, 1, 50, "cats", zipUrl) + "]}");
                }
                if (path.equals("/packs/cats.zip")) {
                    return new MockResponse().setBody(new Buffer().write(pack));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        VepOnlineStoreActivity.storeUrl = server.url("/store").toString();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void groupsShowAndAStickerDownloadsAndUnzips() throws Exception {
        final VepOnlineStoreActivity store = Robolectric.buildActivity(VepOnlineStoreActivity.class).setup().get();
        final TabLayout tabs = store.findViewById(R.id.tab_store_groups);
        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Group 5", tabs.getTabAt(0).getText());
        assertEquals("Group 7", tabs.getTabAt(1).getText());

        final RecyclerView list = store.findViewById(R.id.rv_store);
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        final ViewGroup root = (ViewGroup) store.rootView;
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof OnlineStickerPanel);
        final OnlineStickerPanel panel = (OnlineStickerPanel) root.getChildAt(root.getChildCount() - 1);

        panel.findViewById(R.id.btn_download).performClick();
        idleUntil(() -> panel.sticker.containsFile("1.data"));
        assertTrue(panel.sticker.containsFile("1.data"));
        assertEquals("cats", Prefs.getPreference(store, "group_names", "5"));
    }

    @Test
    public void withoutNetworkAStickerOnlyToasts() throws Exception {
        final VepOnlineStoreActivity store = Robolectric.buildActivity(VepOnlineStoreActivity.class).setup().get();
        final RecyclerView list = store.findViewById(R.id.rv_store);
        idleUntil(() -> list.getChildCount() > 0);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ViewGroup root = (ViewGroup) store.rootView;
        int before = root.getChildCount();

        list.getChildAt(0).performClick();

        assertEquals("please connect to the network !", ShadowToast.getTextOfLatestToast());
        assertEquals(before, root.getChildCount());
    }
}
