package com.pribelio.videoeffecs.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VApplicationTest {

    @Test
    public void interstitialShowsOnlyWhileTheAskingScreenIsOpen() {
        VApplication app = (VApplication) RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();
        Activity leaving = Robolectric.buildActivity(Activity.class).setup().get();
        leaving.finish();
        app.loadInterstitialAd(leaving);
        ShadowLooper.idleMainLooper();
        assertTrue(Vungle.canPlayAd("vungle"));

        app.loadInterstitialAd(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        assertFalse(Vungle.canPlayAd("vungle"));
    }
}
