package com.pribelio.videoeffecs.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VApplicationTest {

    /** The editors ask for their exit interstitial and then finish. */
    @Test
    public void interstitialShowsAlsoWhenTheAskingScreenIsLeaving() {
        VApplication app = (VApplication) RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();
        Activity leaving = Robolectric.buildActivity(Activity.class).setup().get();
        leaving.finish();
        app.loadInterstitialAd(leaving);
        boolean loaded = false;
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            loaded |= Vungle.canPlayAd("vungle");
        }
        assertTrue(loaded);
        assertFalse("the loaded ad was played", Vungle.canPlayAd("vungle"));
    }
}
