package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

import java.util.concurrent.TimeUnit;

import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.utils.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void splashLoadsFontsCountsTheEntryAndOpensHomeAfterItsDelay() {
        VLaunchActivity splash = Robolectric.buildActivity(VLaunchActivity.class).setup().get();
        assertTrue(VepInstaTextView2.getFonts() != null);
        assertEquals("0", Prefs.getPreference(splash, "vep_rate_prefs", "vep_user_enter_cnt"));
        TextView link = splash.findViewById(R.id.privacy_link);
        assertTrue((link.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        link.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());

        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(VHomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the second start turns the first entry's "0" into "1"
        Robolectric.buildActivity(VLaunchActivity.class).setup();
        assertEquals("1", Prefs.getPreference(splash, "vep_rate_prefs", "vep_user_enter_cnt"));
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<VLaunchActivity> controller = Robolectric.buildActivity(VLaunchActivity.class).setup();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
