package org.dorvatia.lib.videoeditor.view;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCutRangeTest {

    @Test
    public void theRightHandleMovedWithTheLeftOneFixedReportsTheRangeInMilliseconds() {
        // An 8 s clip trimmed to 2.0 .. 8.0 s; the right handle comes back to 7.0 s.
        VideoCutView cut = new VideoCutView(RuntimeEnvironment.getApplication(), 2000, 8000, 8000);
        final int[] reported = new int[3];
        cut.setCallback(new VideoCutCallback() {
            @Override
            public void onCutRangeChanged(int current, int start, int end) {
                reported[0] = current;
                reported[1] = start;
                reported[2] = end;
            }
        });
        new VideoCutSeekListener(cut).onRangeChanged(cut.seekBar, 0.25f, 0.875f, false);
        assertArrayEquals(new int[]{7000, 2000, 7000}, reported);
    }
}
