/*
 * Click handler that logs a share_email analytics event and then shares the activity's output
 * file. With a result pending, it hands the file to shareFile. Otherwise it targets the YouTube
 * package through shareWithFileProvider, or shows a toast when that app is not installed.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.AppInstallChecker;
import org.dorvatia.lib.utils.SocialAppPackages;

final class EmailShareClickListener implements View.OnClickListener {
    final SsShareActivity activity;

    private EmailShareClickListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "ShareActivity", "share_email");
        if (activity.isResultPending) {
            // Nothing is shared if the file at filePath does not exist.
            File f = new File(activity.filePath);
            if (f.exists()) {
                activity.shareFile(f);
            }
        } else {
            // Exceptions from the install check or the share call are caught and ignored, but only
            // in this branch.
            try {
                if (AppInstallChecker.isInstalled(activity, SocialAppPackages.youtubePackage)) {
                    File f = new File(activity.filePath);
                    if (f.exists()) {
                        activity.shareWithFileProvider(SocialAppPackages.youtubePackage, f);
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.warning_no_installed), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The byte argument is ignored. This constructor gives other classes in the package a
     * non-private way to reach the private one.
     */
    EmailShareClickListener(SsShareActivity activity, byte b) {
        this(activity);
    }
}
