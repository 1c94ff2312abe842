/*
 * Handles the home button through ThrottledClickListener's onThrottledClick: logs "share_home"
 * through AnalyticsHelper, then shows the activity's exit dialog instead of leaving at once.
 */
package org.dorvatia.lib.slideshow.activity;

import com.dorvatia.logcat.AnalyticsHelper;

final class ShareHomeAction extends ThrottledClickListener {
    final SsShareActivity activity;
    
    ShareHomeAction(SsShareActivity shareActivity) {
        super();
        this.activity = shareActivity;
    }
    
    @Override
    public final void onThrottledClick() {
        AnalyticsHelper.getInstance().appendLog("share_home");
        this.activity.showExitDialog();
    }
}
