/*
 * Builds and launches a prefilled feedback e-mail. The constructor fixes the app label and the
 * mailto target. sendFeedback fills the subject, and fills the body with the version from
 * getAppVersion, the OS release and the device model. It shows a toast when no app can take the
 * intent.
 */
package com.pribelio.videoeffecs.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class EmailFeedback {
    private Context context;
    private String appName;
    private String email;

    public EmailFeedback(Activity activity) {
        this.context = activity;
        this.appName = "VideoEffectPlus";
        this.email = "mailto:feedback@mail.example";
    }

    public final void sendFeedback() {
        try {
            // ACTION_SENDTO with a mailto: data URI limits the choice to apps that handle e-mail.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(email));
            intent.putExtra(Intent.EXTRA_SUBJECT, "for " + appName);
            intent.putExtra(Intent.EXTRA_TEXT, "App Name: " + appName + " android\nApp Version:" + getAppVersion(this.context) + "\nSystem Version:" + Build.VERSION.RELEASE + "\nPhone:" + Build.MODEL + "\n\nYour Question:\n"); // 用于填充邮件正文
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Sorry,you are not install the Email tool!", Toast.LENGTH_SHORT).show();
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns this package's versionName, or null when the lookup throws NameNotFoundException;
     * string concatenation in sendFeedback then writes the text null into the body.
     */
    public static String getAppVersion(Context context) {
        String version = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return version;
    }
}
