/*
 * Click handler that logs a share_instagram event. It then either shares through shareToApp or
 * opens the ringtone dialog, depending on convertParam.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import org.dorvatia.lib.utils.SocialAppPackages;

final class InstagramShareClickListener implements View.OnClickListener {
    final SsShareActivity activity;

    private InstagramShareClickListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            MobclickAgent.onEvent(activity, "ShareActivity", "share_instagram");
            // A null convertParam is treated like any mode other than 1 or 2, so the share path
            // runs. Modes 1 and 2 open the ringtone dialog instead.
            if (activity.convertParam == null || (activity.convertParam.convertMode != 1 && activity.convertParam.convertMode != 2)) {
                // A pending result sends to the QQ package, otherwise to Instagram.
                if (activity.isResultPending) {
                    activity.shareToApp(SocialAppPackages.qqPackage);
                } else {
                    activity.shareToApp(SocialAppPackages.instagramPackage);
                }
            } else {
                activity.showRingtoneDialog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The byte argument is ignored, and the call delegates to the private constructor.
     */
    InstagramShareClickListener(SsShareActivity activity, byte b) {
        this(activity);
    }
}
