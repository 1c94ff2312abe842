package org.dorvatia.lib.videoeditor.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.dorvatia.lib.slideshow.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VeThemeMaterialLibTest {

    private final MockWebServer server = new MockWebServer();

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] themeZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write("{\"themeName\":\"Retro\"}".getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private String conf(String id, int sort, String name) {
        String base = server.url("/").toString();
        return "{\"uniqid\":\"" + id + "\",\"sort_num\":" + sort + ",\"material\":{\"name\":\"" + name
                + "\",\"icon\":\"" + base + name + ".jpg\",\"image\":\"" + base + name + ".gif\","
                + "\"data_zip\":\"" + base + "zip/" + name + ".zip\"}}";
    }

    @Before
    public void startServer() throws Exception {
        final byte[] zip = themeZip();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/getGroupThemes")) {
                    return new MockResponse().setBody("{\"status\":1,\"data\":[{\"conf\":["
                            + conf("u1", 2, "Neon") + "," + conf("u2", 1, "Retro") + "]}]}");
                }
                if (path.endsWith(".zip")) {
                    return new MockResponse().setBody(new Buffer().write(zip));
                }
                return new MockResponse().setBody("img");
            }
        });
        server.start();
        ThemeManager2.serverUrl = server.url("/getGroupThemes?statue=2").toString();
    }

    @After
    public void stopServer() throws Exception {
        ThemeManager2.serverUrl = null;
        ThemeManager2.getInstance().getThemes().clear();
        server.shutdown();
    }

    @Test
    public void listComesFromTheServerThenATapDownloadsUnzipsAndReturnsTheTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The editor loads the catalogue before it offers the theme library.
        ThemeManager2.getInstance().loadThemes(app);
        await(() -> ThemeManager2.getInstance().getThemes().size() == 2);

        VeThemeMaterialLib lib = Robolectric.buildActivity(VeThemeMaterialLib.class).setup().get();
        RecyclerView list = lib.findViewById(R.id.theme_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Sorted by sort_num: Retro (1) before Neon (2), neither downloaded yet.
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_g_name);
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_hint);
        assertEquals("Retro", name.getText().toString());
        assertEquals("Free", status.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String themeDir = new ThemeManager(app).getThemeDir();
        await(() -> new File(themeDir + "Retro/config.json").exists() && new File(themeDir + "Retro.jpg").exists());
        await(() -> lib.adapter.manager.isDownloaded(lib.adapter.themes.get(0)));

        // Downloaded: the same tap now returns the theme to the editor.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(lib.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lib).getResultCode());
        assertEquals("Retro", shadowOf(lib).getResultIntent().getStringExtra("theme"));
    }

    @Test
    public void aListThatBreaksOffMidwayKeepsTheCachedThemes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThemeManager2.getInstance().loadThemes(app);
        await(() -> ThemeManager2.getInstance().getThemes().size() == 2);
        final String cached = new ThemeRequest(app).getCached("key_theme_json");
        ThemeRequest.putExpiry(app, "key_theme_expires", 0L);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setChunkedBody(cached, 32)
                        .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
            }
        });

        ThemeManager2.getInstance().loadThemes(app);
        await(() -> server.getRequestCount() == 2);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ThemeManager2.getInstance().getThemes().size());
        assertEquals(cached, new ThemeRequest(app).getCached("key_theme_json"));
    }
}
