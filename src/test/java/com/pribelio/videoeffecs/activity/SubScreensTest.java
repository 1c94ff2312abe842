package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.pribelio.videoeffecs.material.VSubGifLibraryActivity;
import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;

import java.io.File;
import java.util.Collections;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SubScreensTest {

    @Test
    public void reverseScreenHandsOnToTheAppsMusicLibraryAndShareScreen() {
        VSubVideoEffectReverseActivity reverse =
                Robolectric.buildActivity(VSubVideoEffectReverseActivity.class).get();
        assertEquals(VShareActivity.class, reverse.getShareActivityClass());
        reverse.onSaveStart();
        ShadowActivity.IntentForResult started = shadowOf(reverse).getNextStartedActivityForResult();
        assertEquals(SingleGroupMusicLibraryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);
    }

    @Test
    public void templateScreensHandOnToTheAppsEditorMusicLibraryAndSelector() {
        VTemplateMultiVideoSelectorActivity selector =
                Robolectric.buildActivity(VTemplateMultiVideoSelectorActivity.class).get();
        selector.onItemsSelected(Collections.<VepMediaItemRes>singletonList(new VepVideoMediaItem()));
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(VSubVideoEditorActivity.class.getName(), editor.getComponent().getClassName());

        VSubVideoEditorActivity templateEditor = Robolectric.buildActivity(VSubVideoEditorActivity.class).get();
        templateEditor.openMusicLibrary();
        assertEquals(SingleGroupMusicLibraryActivity.class.getName(),
                shadowOf(templateEditor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(VShareActivity.class, templateEditor.getShareActivityClass());
        assertEquals(VSubGifLibraryActivity.class, templateEditor.getGifLibraryClass());
        assertEquals(VTemplateMultiVideoSelectorActivity.class, templateEditor.getImageSelectorClass());
        assertEquals(VTemplateMultiVideoSelectorActivity.class, new VSubGifLibraryActivity().getSelectorClass());
    }

    @Test
    public void shareScreenSharesTheSavedVideoThroughTheAppsFileProvider() {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.mp4");
        Intent open = new Intent().putExtra("uri", video.getPath()).putExtra("param", new VepVideoConvertParam());
        VShareActivity share = Robolectric.buildActivity(VShareActivity.class, open).setup().get();
        share.shareFile(video);
        Intent chooser = shadowOf(share).getNextStartedActivityForResult().intent;
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pribelio.videoeffecs.fileProvider", stream.getAuthority());
    }
}
