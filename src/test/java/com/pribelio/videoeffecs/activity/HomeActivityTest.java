package com.pribelio.videoeffecs.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.pribelio.videoeffecs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String opened(VHomeActivity home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void asksThePermissionsThenEachButtonOpensItsScreen() {
        VHomeActivity home = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        assertArrayEquals(PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        assertEquals(VideoSelectorActivity2.class.getName(), opened(home, R.id.btn_reverse));
        assertEquals(VTemplateMultiVideoSelectorActivity.class.getName(), opened(home, R.id.btn_auto_music));
        assertEquals(VGalleryActivity.class.getName(), opened(home, R.id.vep_editor));
        assertEquals(VSingleGalleryActivity.class.getName(), opened(home, R.id.btn_magic));
    }

    @Test
    public void theDrawerSharesAndMailsAndBackLeaves() {
        VHomeActivity home = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.main_navigation_view);
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));

        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        assertTrue(shadowOf(home).getNextStartedActivity() != null);

        home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(home.isFinishing());
    }
}
