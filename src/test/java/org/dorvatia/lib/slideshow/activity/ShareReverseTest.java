package org.dorvatia.lib.slideshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareReverseTest {

    @Test
    public void aReverseThatCannotStartEndsAsAFailedOne() {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        VeInputRes gone = new VeInputRes();
        gone.cacheKey = new File(dir, "gone.mp4").getPath();
        VepVideoConvertParam param = new VepVideoConvertParam();
        param.convertMode = 4;
        param.inputPath = new File(dir, "out.mp4").getPath();
        param.inputResList = new ArrayList<>();
        param.inputResList.add(gone);
        Intent intent = new Intent().putExtra("param", param).putExtra("reverseQualityValue", 720).putExtra("reverStyle", 0);

        SsShareActivity screen = Robolectric.buildActivity(SsShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals("Reverse Failure!", ShadowToast.getTextOfLatestToast());
        assertNull(screen.reverseTask);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
