/*
 * Click handler that logs a share_facebook event and passes the output to shareToApp. It picks the
 * Instagram package when a result is pending and the Facebook package otherwise.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import org.dorvatia.lib.utils.SocialAppPackages;

final class FacebookShareClickListener implements View.OnClickListener {
    final SsShareActivity activity;

    private FacebookShareClickListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Any exception from logging or sharing is caught and ignored.
            MobclickAgent.onEvent(activity, "ShareActivity", "share_facebook");
            if (activity.isResultPending) {
                activity.shareToApp(SocialAppPackages.instagramPackage);
            } else {
                activity.shareToApp(SocialAppPackages.facebookPackage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The byte argument is ignored, and the call delegates to the private constructor.
     */
    FacebookShareClickListener(SsShareActivity activity, byte b) {
        this(activity);
    }
}
