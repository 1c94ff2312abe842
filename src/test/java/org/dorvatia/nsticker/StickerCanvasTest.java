package org.dorvatia.nsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.util.List;

import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.core.StickerItem;
import org.dorvatia.nsticker.core.VepNStickerCanvasView;
import org.dorvatia.nsticker.listener.StickerCanvasListener;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerCanvasTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    static final class Recorder implements StickerCanvasListener {
        Sticker selected;
        int secondaryTouches;
        @Override public void onStickerSelected(Sticker sticker) { selected = sticker; }
        @Override public void onHandleTouched() { }
        @Override public void onStickerPressed(Sticker sticker) { }
        @Override public void onSecondaryHandleTouched() { secondaryTouches++; }
        @Override public void onEmptyAreaTouched() { }
        @Override public void onStickerDoubleTapped() { }
    }

    private static Sticker sticker(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Sticker sticker = new Sticker(400);
        sticker.setBitmap(bitmap);
        return sticker;
    }

    /** Places a sticker with its top-left corner at (x, y). */
    private static int add(VepNStickerCanvasView view, Sticker sticker, float x, float y) {
        Matrix place = new Matrix();
        place.setTranslate(x, y);
        return view.addSticker(sticker, new Matrix(), place, new Matrix());
    }

    private static void touch(VepNStickerCanvasView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private static float[] corners(VepNStickerCanvasView view, Sticker sticker) {
        for (StickerItem item : view.getStickerItems()) {
            if (item.getSticker() == sticker) {
                return item.getCorners();
            }
        }
        throw new AssertionError("sticker not on the canvas");
    }

    @Test
    public void selectMoveScaleDeleteAndExport() throws Exception {
        VepNStickerCanvasView view = new VepNStickerCanvasView(RuntimeEnvironment.getApplication());
        view.init();
        Recorder recorder = new Recorder();
        view.setStickerCanvasListener(recorder);
        Sticker below = sticker(0xFFFF0000);
        Sticker above = sticker(0xFF0000FF);
        add(view, below, 10, 10);
        int aboveId = add(view, above, 60, 30);
        assertEquals(2, view.getStickerCount());

        // The overlap belongs to the sticker added last.
        touch(view, MotionEvent.ACTION_DOWN, 80, 40);
        assertSame(above, recorder.selected);
        assertSame(above, view.getSelectedSticker());
        touch(view, MotionEvent.ACTION_MOVE, 85, 45);
        touch(view, MotionEvent.ACTION_MOVE, 105, 65);
        touch(view, MotionEvent.ACTION_UP, 105, 65);
        assertEquals(85f, corners(view, above)[0], 0.01f);
        assertEquals(55f, corners(view, above)[1], 0.01f);

        // Dragging the bottom-right handle away from the centre doubles the size.
        float[] c = corners(view, above);
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        touch(view, MotionEvent.ACTION_DOWN, c[4], c[5]);
        touch(view, MotionEvent.ACTION_MOVE, 2 * c[4] - cx, 2 * c[5] - cy);
        touch(view, MotionEvent.ACTION_UP, 2 * c[4] - cx, 2 * c[5] - cy);
        c = corners(view, above);
        assertEquals(200f, c[2] - c[0], 0.5f);

        File dir = folder.getRoot();
        List<NStickerItem> exported = view.searchStickers(dir.getPath(), "s", 400, 300, 0);
        assertEquals(2, exported.size());
        assertEquals(aboveId, exported.get(1).id);
        assertEquals(200, exported.get(1).getWidth());
        Bitmap png = BitmapFactory.decodeFile(new File(dir, "s_1.png").getPath());
        assertNotNull(png);
        assertEquals(200, png.getWidth());
        // A sticker whose file can't be written is left out.
        assertEquals(0, view.searchStickers(new File(dir, "none").getPath(), "s", 400, 300, 0).size());

        // The top-left handle is the secondary one; the canvas listener deletes on it.
        view.setStickerSelected(true);
        c = corners(view, above);
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertEquals(1, recorder.secondaryTouches);
        view.removeSelectedSticker();
        assertEquals(1, view.getStickerCount());
        assertTrue(view.getStickerItems().get(0).getSticker() == below);
    }
}
