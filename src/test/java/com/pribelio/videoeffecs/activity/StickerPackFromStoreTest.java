package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.nsticker.online.OnlineStickerPanel;
import org.dorvatia.nsticker.online.VepOnlineStoreActivity;
import org.dorvatia.nsticker.view.VepNStickerBarView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The sticker bar's NEW badge opens the app's store; the pack downloaded there shows in the bar. */
@RunWith(RobolectricTestRunner.class)
public class StickerPackFromStoreTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        StickerStore.getInstance().clear();
    }

    private static byte[] pack(int colour) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[] {"1.data", "2.data"}) {
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colour);
                out.putNextEntry(new ZipEntry(name));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.closeEntry();
            }
        }
        return zip.toByteArray();
    }

    private String content(int group, int order, String name) {
        return "{\"group_id\":" + group + ",\"group_name\":\"" + name + "\",\"group_order\":" + order + ",\"content_id\":"
                + group * 10 + ",\"content_name\":\"" + name + "\",\"unique_name_s\":\"" + name + "\",\"fun_name\":\"sticker\","
                + "\"content_icon\":\"" + server.url("/" + name + ".png") + "\",\"content_zip\":\"" + server.url("/" + name + ".zip")
                + "\",\"content_backup_1\":\"2\"}";
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("waited in vain", done.call());
    }

    private static ArrayList<ImageView> stickers(VepNStickerBarView bar) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(1)).getChildAt(0);
        ArrayList<ImageView> icons = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            icons.add((ImageView) strip.getChildAt(i));
        }
        return icons;
    }

    @Test
    public void aPackDownloadedFromTheBarsStoreGoesOnThePreview() throws Exception {
        final byte[] cats = pack(0xFFE53935);
        final byte[] dogs = pack(0xFF1E88E5);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/store")) {
                    return new MockResponse().setBody("{\"status\":\"1\",\"data\":[" + content(5, 1, "cats") + ","
                            + content(7, 2, "dogs") + "]}");
                }
                if (path.endsWith(".zip")) {
                    return new MockResponse().setBody(new Buffer().write(path.equals("/cats.zip") ? cats : dogs));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        VepOnlineStoreActivity.storeUrl = server.url("/store").toString();
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VepVideoMediaItem clip = new VepVideoMediaItem();
        clip.setPath("/sdcard/a.mp4");
        clip.setDuration(5000);
        ArrayList<VepMediaItemRes> clips = new ArrayList<>();
        clips.add(clip);
        VMainActivity main = Robolectric.buildActivity(VMainActivity.class, new Intent(app, VMainActivity.class)
                .putParcelableArrayListExtra("video_and_image", clips)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The Sticker button, then the bar's NEW badge.
        RecyclerView actions = main.findViewById(R.id.editor_thumb_view);
        actions.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        actions.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VepNStickerBarView bar = null;
        for (int i = 0; i < main.bottomContainer.getChildCount(); i++) {
            if (main.bottomContainer.getChildAt(i) instanceof VepNStickerBarView) {
                bar = (VepNStickerBarView) main.bottomContainer.getChildAt(i);
            }
        }
        int shipped = stickers(bar).size();
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VStickerOnlineStoreActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(VepNStickerBarView.REQUEST_CODE_STORE, asked.requestCode);

        // The store: the first group's sticker, its download.
        final VStickerOnlineStoreActivity store = Robolectric.buildActivity(VStickerOnlineStoreActivity.class, asked.intent).setup().get();
        final RecyclerView rows = store.findViewById(R.id.rv_store);
        idleUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        ViewGroup root = store.findViewById(R.id.ly_store_root);
        OnlineStickerPanel panel = (OnlineStickerPanel) root.getChildAt(root.getChildCount() - 1);
        panel.findViewById(org.dorvatia.lib.nsticker.R.id.btn_download).performClick();
        idleUntil(store::isFinishing);
        assertEquals("cats", shadowOf(store).getResultIntent().getStringExtra("key"));

        shadowOf(main).receiveResult(asked.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        ArrayList<ImageView> icons = stickers(bar);
        assertEquals(shipped + 2, icons.size());
        icons.get(shipped + 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.previewView.getStickerCount());
        TypedResItem added = main.effectDataSource.getItemAt(0, 1).data;
        assertEquals(ResourceType.ONLINE, added.getSourceType());
        assertTrue(added.getPath(), added.getPath().endsWith("/.material/sticker/cats/cats/2.data"));
    }
}
