package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.pribelio.videoeffecs.black.VBlackInfoActivity;
import com.pribelio.videoeffecs.rate.EmailFeedback;
import com.pribelio.videoeffecs.rate.RatePrompter;

/**
 * Handles drawer menu selections; every selection closes the drawer afterwards and is reported as
 * handled.
 */
final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final VHomeActivity activity;

    NavigationItemListener(VHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2131296850:
                activity.shareApp();
                break;
            case 2131296849:
                new RatePrompter(true);
                RatePrompter.showDialog(activity, false);
                break;
            case 2131296847:
                EmailFeedback emailFeedback = new EmailFeedback(activity);
                emailFeedback.sendFeedback();
                break;
            // This item only closes the drawer, and closeDrawers below runs again for every id,
            // unknown ones included.
            case 2131296511:
                activity.drawerLayout.closeDrawers();
                break;
            case 2131296366:
                Intent intent = new Intent(activity, VBlackInfoActivity.class);
                activity.startActivity(intent);
                break;
        }
        activity.drawerLayout.closeDrawers();
        // Returning true marks the item as handled.
        return true;
    }
}
