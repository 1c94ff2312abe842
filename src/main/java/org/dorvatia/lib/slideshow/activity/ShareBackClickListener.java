/*
 * Handles the share screen's back button: asks the activity to exit through onExitRequested, then
 * logs a "share_back" event through AnalyticsHelper.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

final class ShareBackClickListener implements View.OnClickListener {
    final SsShareActivity activity;
    
    ShareBackClickListener(SsShareActivity shareActivity) {
        this.activity = shareActivity;
    }
    
    @Override
    public final void onClick(View view) {
        this.activity.onExitRequested();
        AnalyticsHelper.getInstance().appendLog("share_back");
    }
}
