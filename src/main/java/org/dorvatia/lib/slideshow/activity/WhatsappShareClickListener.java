/*
 * Click handler that logs a share_whatsapp event and passes the output to shareToApp with the
 * WhatsApp package. Any exception is caught and ignored.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import org.dorvatia.lib.utils.SocialAppPackages;

final class WhatsappShareClickListener implements View.OnClickListener {
    final SsShareActivity activity;

    private WhatsappShareClickListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            MobclickAgent.onEvent(activity, "ShareActivity", "share_whatsapp");
            activity.shareToApp(SocialAppPackages.whatsappPackage);
        } catch (Exception e) {
        }
    }

    /**
     * The byte argument is ignored, and the call delegates to the private constructor.
     */
    WhatsappShareClickListener(SsShareActivity activity, byte b) {
        this(activity);
    }
}
