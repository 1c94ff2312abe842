package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
