package org.dorvatia.lib.slideshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.save.ConvertService;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SsShareActivityTest {

    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[64]);
        out.close();
        return f;
    }

    private static VepVideoConvertParam param(int mode, String path) {
        VepVideoConvertParam param = new VepVideoConvertParam();
        param.convertMode = mode;
        param.inputPath = path;
        param.tempDir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        param.endTime = 3000;
        return param;
    }

    /** Test helper: the media store, answering inserts with a new row's uri. */
    public static class MediaProvider extends ContentProvider {
        static int inserted;

        @Override
        public boolean onCreate() {
            inserted = 0;
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++inserted);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static SsShareActivity open(Intent intent) {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        SsShareActivity activity = Robolectric.buildActivity(SsShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void aSavedVideoIsPlayedAndSharedToAnAppOrToAll() throws Exception {
        File video = file("clip.mp4");
        SsShareActivity activity = open(new Intent().putExtra("uri", video.getPath()));

        activity.findViewById(R.id.msg_container).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());

        activity.findViewById(R.id.share_facebook).performClick();
        assertEquals(activity.getString(R.string.warning_no_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.findViewById(R.id.share_facebook).performClick();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("video/mp4", share.getType());

        activity.findViewById(R.id.share_more).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, all.getAction());
        assertNull(all.getPackage());
    }

    @Test
    public void aSavedAudioIsPreviewedAndSetAsRingtone() throws Exception {
        File audio = file("sound.mp3");
        SsShareActivity activity = open(new Intent().putExtra("uri", audio.getPath())
                .putExtra("param", param(1, audio.getPath())));

        activity.findViewById(R.id.msg_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertTrue(((TextView) preview.findViewById(R.id.audioPath)).getText().toString().endsWith("sound.mp3"));
        preview.dismiss();

        activity.findViewById(R.id.share_instagram).performClick();
        Dialog ringtone = ShadowDialog.getLatestDialog();
        ringtone.findViewById(R.id.btn_positive).performClick();
        assertFalse(ringtone.isShowing());
        assertEquals("Set success!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MediaProvider.inserted);
    }

    @Test
    public void saveModeStartsTheServiceShowsItsProgressAndEndsOnItsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getFilesDir(), "out.aac");
        SsShareActivity activity = open(new Intent().putExtra("param", param(2, out.getPath())));

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ConvertService.class.getName(), start.getComponent().getClassName());
        start.setExtrasClassLoader(VepVideoConvertParam.class.getClassLoader());
        VepVideoConvertParam sent = start.getParcelableExtra("param");
        assertEquals(out.getPath(), sent.inputPath);

        app.sendBroadcast(new Intent(ConvertService.broadcastAction).putExtra("state", ConvertService.STATE_PROGRESS)
                .putExtra("step", 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", ((TextView) activity.findViewById(R.id.txt_video_save_progress)).getText().toString());

        // the audio trimmer has no native encoder here, so the service reports the save cancelled
        Robolectric.buildService(ConvertService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(304, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isSaved", true));
        assertEquals(activity.getString(R.string.select_audio_no_decodec), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWhileSavingAsksFirstAndThenCancels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SsShareActivity activity = open(new Intent().putExtra("param",
                param(0, new File(app.getFilesDir(), "out.mp4").getPath())));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.is_saving_are_you_back),
                ((TextView) ask.findViewById(R.id.dialog_text)).getText().toString());
        assertFalse(activity.isFinishing());

        ask.findViewById(R.id.view_yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(304, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSaveThatEndsAfterBackAndNoKeepsItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = file("kept.mp4");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ActivityController<SsShareActivity> screen = Robolectric.buildActivity(SsShareActivity.class,
                new Intent().putExtra("param", param(0, out.getPath()))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.view_no).performClick();
        app.sendBroadcast(new Intent(ConvertService.broadcastAction).putExtra("state", ConvertService.STATE_DONE));
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        assertTrue(out.exists());
    }
}
