package com.pribelio.videoeffecs.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private Dialog open(Activity activity) {
        RatePrompter.showDialog(activity, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void fiveStarsThenMessageOpensTheStoreAndStopsAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = open(activity);
        dialog.findViewById(R.id.rate_star_five).performClick();
        ShadowLooper.idleMainLooper();
        TextView message = dialog.findViewById(R.id.rate_message);
        assertEquals(activity.getString(R.string.rate_five_stars), message.getText().toString());

        message.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(RatePrefs.shouldShowRate(activity));
    }

    @Test
    public void fewerStarsLeadToMailFeedback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = open(activity);
        dialog.findViewById(R.id.rate_star_two).performClick();
        TextView message = dialog.findViewById(R.id.rate_message);
        assertEquals(activity.getString(R.string.rate_feedback_thanks), message.getText().toString());

        message.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertFalse(dialog.isShowing());
    }
}
