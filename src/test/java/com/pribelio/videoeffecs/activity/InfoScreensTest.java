package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.black.VBlackInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutShowsTheManifestVersionAndOkCloses() {
        VAboutActivity about = Robolectric.buildActivity(VAboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.btn_ok).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void gifAdScreenClosesOnBackOnly() {
        VAdLoadActivity ad = Robolectric.buildActivity(VAdLoadActivity.class).setup().get();
        assertFalse(ad.onKeyDown(KeyEvent.KEYCODE_MENU, null));
        assertFalse(ad.isFinishing());
        assertFalse(ad.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(ad.backPressed);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void blackInfoScreenTellsTheBlackerIsOff() {
        VBlackInfoActivity info = Robolectric.buildActivity(VBlackInfoActivity.class).setup().get();
        assertEquals(info.getString(R.string.black_info_text),
                ((TextView) info.findViewById(R.id.black_info_text)).getText().toString());
    }
}
