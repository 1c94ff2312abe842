package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.pribelio.videoeffecs.R;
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
            case R.id.nav_share:
                activity.shareApp();
                break;
            case R.id.nav_rate:
                new RatePrompter(true);
                RatePrompter.showDialog(activity, false);
                break;
            case R.id.nav_feedback:
                EmailFeedback emailFeedback = new EmailFeedback(activity);
                emailFeedback.sendFeedback();
                break;
            // This item only closes the drawer, and closeDrawers below runs again for every id,
            // unknown ones included.
            case R.id.nav_close:
                activity.drawerLayout.closeDrawers();
                break;
            case R.id.nav_black_info:
                Intent intent = new Intent(activity, VBlackInfoActivity.class);
                activity.startActivity(intent);
                break;
        }
        activity.drawerLayout.closeDrawers();
        // Returning true marks the item as handled.
        return true;
    }
}
