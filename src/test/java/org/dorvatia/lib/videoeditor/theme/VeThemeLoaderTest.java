package org.dorvatia.lib.videoeditor.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.videoeditor.json.VeThemeJson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VeThemeLoaderTest {

    private File dir;

    private void write(String path, String json) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes("UTF-8"));
        }
    }

    @Test
    public void configJsonBecomesTheThemesRangesEffectsTransitionsAndLayers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        dir = new File(app.getFilesDir(), "Sunny");
        write("config.json", "{\"themeName\":\"Sunny\",\"themeIconName\":\"icon.jpg\","
                + "\"backgroundColor\":\"#FF112233\",\"supportVersion\":2,\"effectList\":["
                + "{\"id\":1,\"effectType\":0,\"startEndType\":500,\"duration\":2000},"
                + "{\"id\":2,\"effectType\":2,\"resPath\":\"glow\",\"duration\":3000},"
                + "{\"id\":3,\"effectType\":3,\"resPath\":\"slide\",\"transUseType\":1,\"duration\":800},"
                + "{\"id\":4,\"effectType\":4,\"resPath\":\"zoom\",\"duration\":1500},"
                + "{\"id\":5,\"effectType\":9,\"effectName\":\"D1\",\"resPath\":\"blend\"},"
                + "{\"id\":6,\"effectType\":10,\"resPath\":\"gif\"},"
                + "{\"id\":7,\"effectType\":2,\"resPath\":\"missing\"}]}");
        write("glow/config.json", "{\"name\":\"Glow\",\"iconName\":\"g.png\","
                + "\"filterName\":\"GPUImageGlowFilter\",\"paramsOfFilter\":[2.7,0.8]}");
        write("slide/config.json", "{\"name\":\"Slide\",\"iconName\":\"NONE\","
                + "\"textures\":[{\"id\":7,\"fileName\":\"mask.png\"}],"
                + "\"materials\":[{\"textureId\":7,\"overlayMode\":3}],"
                + "\"screens\":[{\"animations\":[{\"materialId\":-1,\"scaleX\":[0.5,1.0],"
                + "\"transX\":[0.1],\"transY\":[0.2,0.0]}]}]}");
        write("zoom/config.json", "{\"name\":\"Zoom\",\"screens\":[{\"animations\":[{\"materialId\":0},{\"materialId\":1}]}]}");
        write("blend/config.json", "{\"name\":\"Blend\",\"blendBitmap\":\"b.png\"}");
        write("gif/config.json", "{\"name\":\"Gif\",\"gifPath\":\"snow.gif\"}");

        String path = dir.getAbsolutePath();
        VeThemeJson json = JsonLoader.parseJson(app, path + "/config.json", false, VeThemeJson.class);
        assertTrue(VeThemeLoader.formatVersion >= json.supportVersion);
        VeThemeLoader theme = new VeThemeLoader();
        theme.loadTheme(app, json, path, false);

        assertEquals("Sunny", theme.fileName);
        assertEquals(Color.parseColor("#FF112233"), theme.sortKey);
        // The entry whose JSON is missing is dropped; the others stay in the list.
        assertEquals(6, theme.themeJson.effectList.size());
        // Type 0: the first range.
        assertTrue(theme.premium);
        assertEquals(500, theme.heightPx);
        assertEquals(2000, theme.marginPx);

        // Type 2: a special effect built from the entry's own JSON.
        assertEquals(1, theme.specialEffectList.size());
        SpecialEffectRes effect = theme.specialEffectList.get(0);
        assertEquals("Glow", effect.getLabel());
        assertEquals("GPUImageGlowFilter", effect.getName());
        assertEquals(path + "/glow/g.png", effect.getFilePath());
        assertEquals(ResourceType.ONLINE, effect.getResourceType());
        assertEquals(2, effect.getStrength());
        assertEquals(0, effect.getLevel());
        assertEquals(2, effect.index);

        // Type 3: a transition with its mask texture, overlay mode and scale/offset animation.
        assertEquals(1, theme.transList.size());
        SsTransRes trans = theme.transList.get(0);
        assertEquals("Slide", trans.name);
        assertEquals(path + "/icon.jpg", trans.imagePath);
        assertEquals(path + "/slide/mask.png", trans.fileName);
        assertEquals(SsTransRes.ResType.FILTER, trans.type);
        assertEquals(3, trans.heightPx);
        assertEquals(800, trans.groupIndex);
        assertEquals(0.5f, trans.scaleX, 1e-6);
        assertEquals(1.0f, trans.scaleY, 1e-6);
        assertEquals(0.35f, trans.offsetStart.x, 1e-6);
        assertEquals(0.45f, trans.offsetStart.y, 1e-6);
        assertEquals(0.1f, trans.offsetEnd.x, 1e-6);
        assertEquals(0.0f, trans.offsetEnd.y, 1e-6);

        // Type 4: one scale/position entry per animation of the first screen.
        assertEquals(2, theme.viResScalePosList.size());
        assertEquals(1500, theme.viResScalePosList.get(1).duration);

        // Type 9: the built-in blend layer gets the theme's blend bitmap; type 10: the GIF.
        assertEquals(1, theme.extraResList.size());
        assertTrue(theme.extraResList.get(0) instanceof ThemeEffectRes);
        assertEquals(path + "/blend/b.png", theme.extraResList.get(0).getFilePath());
        assertEquals(path + "/gif/snow.gif", theme.gifPath);
        assertNull(theme.screenAnimationItem);
    }
}
