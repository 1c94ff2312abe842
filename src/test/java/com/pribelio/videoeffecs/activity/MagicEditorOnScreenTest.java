package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.ui.ColorStop;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The magic editor as a user sees it on a 1080x1920 screen: its export button, magic panel and filter list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MagicEditorOnScreenTest {
    private static final int MAGIC = 0, FILTER = 4;
    private ActivityController<VMagicActivity> controller;

    @Before
    public void deviceHasGles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** Closes the editor, so that its window lays out no more once the test's application is gone. */
    @After
    public void closeEditor() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The editor as the magic gallery opens it, with the tapped clip. */
    private VMagicActivity open() {
        VepVideoMediaItem clip = new VepVideoMediaItem();
        clip.setPath("/sdcard/a.mp4");
        clip.setDuration(5000);
        clip.setWidth(640);
        clip.setHeight(360);
        ArrayList<VepMediaItemRes> clips = new ArrayList<>();
        clips.add(clip);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VMagicActivity.class)
                .putParcelableArrayListExtra("video_and_image", clips);
        controller = Robolectric.buildActivity(VMagicActivity.class, intent).setup();
        VMagicActivity magic = controller.get();
        layout(magic);
        return magic;
    }

    private static void layout(VMagicActivity magic) {
        View root = magic.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void tapAction(VMagicActivity magic, int position) {
        RecyclerView actions = magic.findViewById(R.id.mediaHorizontalList);
        actions.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(magic);
    }

    @Test
    public void exportIsALabelledButtonThatOpensTheShareScreen() {
        VMagicActivity magic = open();
        TextView export = magic.findViewById(R.id.operation_hint);
        assertTrue(export.isShown());
        assertEquals("Export", export.getText().toString());
        assertTrue(export.getHeight() >= DisplayUtils.dpToPx(magic, 48));
        export.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult share = Shadows.shadowOf(magic).getNextStartedActivityForResult();
        assertEquals(VShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(258, share.requestCode);
    }

    @Test
    public void theMagicPanelsTrackStripLiesBetweenItsCloseAndConfirmButtons() {
        VMagicActivity magic = open();
        tapAction(magic, MAGIC);
        View strip = magic.magicPreviewView;
        ViewGroup panel = (ViewGroup) strip.getParent();
        assertEquals(panel.getChildAt(0).getRight(), strip.getLeft());
        assertEquals(panel.getChildAt(1).getLeft(), strip.getRight());
    }

    @Test
    public void theEditorStillDrawsWithItsFilterListOpen() {
        VMagicActivity magic = open();
        tapAction(magic, FILTER);
        magic.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void undoTakesTheLastColourBandOffTheTrackStripAndRedoPutsItBack() {
        VMagicActivity magic = open();
        tapAction(magic, MAGIC);
        View strip = magic.magicPreviewView;
        int plain = centrePixel(strip);
        ColorStop band = new ColorStop(Color.RED);
        band.posX = 0;
        band.posY = 1;
        magic.magicPreviewView.addColor(band);
        int banded = centrePixel(strip);
        assertTrue(plain != banded);

        magic.magicPreviewView.undo();
        assertEquals(plain, centrePixel(strip));
        magic.magicPreviewView.redo();
        assertEquals(banded, centrePixel(strip));
    }

    private static int centrePixel(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
