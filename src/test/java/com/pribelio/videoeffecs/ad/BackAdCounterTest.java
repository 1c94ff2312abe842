package com.pribelio.videoeffecs.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pribelio.videoeffecs.application.VApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackAdCounterTest.CountingApplication.class)
public class BackAdCounterTest {

    /** The app's Application, recording the interstitials asked for instead of loading them. */
    public static class CountingApplication extends VApplication {
        final List<Activity> asked = new ArrayList<>();

        @Override
        public void loadInterstitialAd(Activity activity) {
            asked.add(activity);
        }
    }

    @Test
    public void everySecondExitAsksForAnInterstitial() {
        CountingApplication app = (CountingApplication) RuntimeEnvironment.getApplication();
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        BackAdCounter counter = new BackAdCounter();
        counter.countBackAndShowAd(editor);
        assertEquals(0, app.asked.size());
        counter.countBackAndShowAd(editor);
        counter.countBackAndShowAd(editor);
        assertEquals(1, app.asked.size());
        counter.countBackAndShowAd(editor);
        assertEquals(2, app.asked.size());
        assertEquals(editor, app.asked.get(1));
    }
}
