package org.dorvatia.lib.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.dorvatia.lib.mediautils.video.VepReverseService;
import org.dorvatia.lib.slideshow.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VepVideoReverseActivityTest {

    private Application app;
    private String input;
    private String outputDir;

    @Before
    public void video() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File in = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(in)) {
            out.write(new byte[64]);
        }
        input = in.getAbsolutePath();
        outputDir = new File(app.getCacheDir(), "reverse").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(input, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(input, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(input, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        VepVideoReverseActivity.lastReverseTime = -5L;
    }

    /** Opens the screen, trims 2 s to 6 s, picks 480 and exports. */
    private VepVideoReverseActivity startReverse() {
        Intent intent = new Intent(app, VepVideoReverseActivity.class)
                .putExtra("inputFile", input).putExtra("outputPath", outputDir)
                .putExtra("mTotalMaxTime", 10000).putExtra("mInsertPos", 2);
        VepVideoReverseActivity activity = Robolectric.buildActivity(VepVideoReverseActivity.class, intent).setup().get();
        VepVideoReverseActivity.onRangeChanged(activity, 0.2f, 0.6f, true);
        assertEquals("00:02.0", activity.leftTimer.getText().toString());

        activity.findViewById(R.id.start_reverse).performClick();
        AlertDialog quality = ShadowAlertDialog.getLatestAlertDialog();
        quality.getWindow().findViewById(R.id.tv_low).performClick();
        quality.getWindow().findViewById(R.id.tv_export).performClick();
        assertEquals(480, activity.targetHeight);
        assertNotNull(activity.reverseTask);
        assertEquals(outputDir + File.separator + "Reverse_s2000e6000_clip.mp4.mp4", activity.outputFile);
        assertTrue(activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void nativeReverseFailureReachesTheScreenAndReturnsNoOutput() {
        VepVideoReverseActivity activity = startReverse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(VepReverseService.class.getName(), service.getComponent().getClassName());

        // The service can't load the native reverse here; its failure comes back by broadcast.
        ServiceController<VepReverseService> reverse = Robolectric.buildService(VepReverseService.class, service).create();
        Notification shown = shadowOf(reverse.get()).getLastForegroundNotification();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));
        reverse.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(activity.reverseTask);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(result.getBooleanExtra("reverse_result", true));
        assertEquals(2, result.getIntExtra("mInsertPos", -1));
    }

    @Test
    public void finishedReverseReturnsTheOutputFile() {
        VepVideoReverseActivity activity = startReverse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        app.sendBroadcast(new Intent(VepReverseService.BROADCAST_ACTION)
                .putExtra("state", VepReverseService.STATE_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("reverse_result", false));
        assertEquals(activity.outputFile, result.getStringExtra("reverse_output"));
        assertEquals(2, result.getIntExtra("mInsertPos", -1));
    }

    @Test
    public void backWhileReversingAsksAndYesStopsAndLeaves() {
        // The screen binds the reverse service, as it is bound on a device.
        VepReverseService bound = Robolectric.buildService(VepReverseService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VepReverseService.class), bound.onBind(null));
        VepVideoReverseActivity activity = startReverse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.reverseTask);
        assertTrue(activity.isFinishing());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("reverse_result", true));
    }
}
