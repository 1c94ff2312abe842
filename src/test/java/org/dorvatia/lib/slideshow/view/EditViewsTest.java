package org.dorvatia.lib.slideshow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.SeekBar;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.border.VepBorderBitmaps;
import org.dorvatia.lib.slideshow.module.border.VepBorderRes;
import org.dorvatia.lib.slideshow.module.edit.view.OnValueChangedListener;
import org.dorvatia.lib.slideshow.module.edit.view.TimeEditView;
import org.dorvatia.lib.slideshow.module.edit.view.TimeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditViewsTest {

    @Test
    public void theRangeBarMovesTheNearerThumbOrTheWholeRangeAndReportsFractions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SsDoubleSeekBar2 bar = new SsDoubleSeekBar2(activity, null);
        bar.setMaxProgress(100);
        bar.setProgressRange(20, 70);
        final List<float[]> ranges = new ArrayList<>();
        bar.setListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(SsDoubleSeekBar2 dsb, float min, float max, boolean fromUser) {
                ranges.add(new float[]{min, max, fromUser ? 1 : 0});
            }
        });
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();

        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 10, true);
        drag.onStopTrackingTouch(bar);
        float[] last = ranges.get(ranges.size() - 1);
        assertEquals(0.10f, last[0], 1e-4);
        assertEquals(0.70f, last[1], 1e-4);
        assertEquals(1, last[2], 0);

        // inside the middle of 10..70 the whole range moves, and it stops at the end of the bar
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 40, true);
        drag.onProgressChanged(bar, 90, true);
        drag.onStopTrackingTouch(bar);
        last = ranges.get(ranges.size() - 1);
        assertEquals(0.40f, last[0], 1e-4);
        assertEquals(1.00f, last[1], 1e-4);
    }

    @Test
    public void theTimeEditorReportsDraggedTimesAndTheSwitchMarksThemAsApplyToAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeEditView view = new TimeEditView(activity);
        final List<String> values = new ArrayList<>();
        view.setListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(boolean fromUser, float value) {
                values.add(fromUser + " " + value);
            }
        });
        TimeSeekBar timeBar = view.findViewById(R.id.timeSeekBar);
        SeekBar seekBar = timeBar.findViewById(R.id.seekBar);

        view.setTime(2500);
        assertTrue(values.isEmpty());
        timeBar.onStartTrackingTouch(seekBar);
        seekBar.setProgress(0);
        seekBar.setProgress(7);
        assertEquals("[false 0.3, false 3.5]", values.toString());

        ((Switch) view.findViewById(R.id.switch_btn)).setChecked(true);
        seekBar.setProgress(8);
        assertEquals("[false 0.3, false 3.5, true 3.5, true 4.0]", values.toString());
    }

    @Test
    public void aBorderIsComposedFromItsCornersAndTiledSides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 48 px pieces from the bundled transition icons: a square for the corners, circles for
        // the sides
        VepBorderRes border = VepBorderBitmaps.createBorderRes("test", "trans",
                "trans/item/burn.jpg", "trans/item/burn.jpg", "trans/item/burn.jpg", "trans/item/burn.jpg",
                "trans/group/basic.jpg", "trans/group/basic.jpg", "trans/group/basic.jpg", "trans/group/basic.jpg");
        Bitmap composed = VepBorderBitmaps.composeBorder(activity, 2048, 1024, border);

        assertEquals(2048, composed.getWidth());
        assertEquals(1024, composed.getHeight());
        int corner = composed.getPixel(0, 0);
        assertEquals(0xFF, corner >>> 24);
        assertEquals(corner, composed.getPixel(2047, 1023));
        // the middle of the top side is the centre of a circle, the middle of the picture is empty
        assertEquals(0xFF, composed.getPixel(1024, 24) >>> 24);
        assertEquals(0, composed.getPixel(1024, 512));
    }
}
