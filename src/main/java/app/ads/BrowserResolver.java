package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/** Finds the browsers that open web links, and opens a link in a given one. */
public final class BrowserResolver {
    private static final Uri PROBE = Uri.parse("http://");

    private BrowserResolver() {
    }

    /** The browsers the system would pick without asking (the user's default). */
    public static List<ResolveInfo> queryDefaultBrowsers(Context context) {
        return context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, PROBE),
                PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static List<ResolveInfo> queryAllBrowsers(Context context) {
        return context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, PROBE), 0);
    }

    /** Opens url in the browser package pkg; an empty pkg lets the system choose. */
    public static void openUrl(Context context, String pkg, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.error("no browser for " + url);
        }
    }
}
