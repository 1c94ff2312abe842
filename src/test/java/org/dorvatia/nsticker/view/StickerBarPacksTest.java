package org.dorvatia.nsticker.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.lib.utils.Prefs;
import org.dorvatia.nsticker.online.StickerLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerBarPacksTest {

    /** A pack as the store unpacks it: two images in .material/sticker/NAME/NAME, its group id to its name. */
    private static void unpacked(Application app, int group, String name) throws Exception {
        File dir = new File(StickerLoader.getCacheDir(app) + "/.material/sticker/" + name + "/" + name);
        dir.mkdirs();
        for (String file : new String[] {"2.data", "1.data"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Prefs.putPreference(app, "group_names", "" + group, name);
    }

    @Test
    public void downloadedPacksFollowTheShippedStickersInTheSavedOrderAsOnlineItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unpacked(app, 5, "cats");
        unpacked(app, 7, "dogs");
        // The settings screen put dogs first.
        Prefs.putPreference(app, "xlbsticker", "sticker_group7", "0");
        Prefs.putPreference(app, "xlbsticker", "sticker_group5", "1");
        final List<AbstractResItem> picked = new ArrayList<>();
        VepNStickerBarView bar = new VepNStickerBarView(app);
        bar.setResultListener(new StickerCallback() {
            @Override
            public void onStickerSelected(AbstractResItem res) {
                picked.add(res);
            }
        });
        bar.setCategory("instalens");

        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(1)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).performClick();
        }
        List<String> online = new ArrayList<>();
        for (AbstractResItem res : picked) {
            if (((TypedResItem) res).getSourceType() == ResourceType.ONLINE) {
                String path = ((TypedResItem) res).getPath();
                online.add(path.substring(path.indexOf("/sticker/") + 9));
            }
        }
        assertEquals("[dogs/dogs/1.data, dogs/dogs/2.data, cats/cats/1.data, cats/cats/2.data]", online.toString());
        // The shipped stickers come first.
        assertEquals(ResourceType.ASSERT, ((TypedResItem) picked.get(picked.size() - 5)).getSourceType());
    }
}
