package com.mineto.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a store link in the Play Store app when it is there (when asked), else in the browser. */
public final class MarketOpener {
    private static final String PLAY_STORE = "com.android.vending";

    private MarketOpener() {
    }

    public static void open(Context context, String url, boolean preferStore) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (preferStore && AppInfo.isPackageInstalled(context, PLAY_STORE)) {
            intent.setPackage(PLAY_STORE);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppInfo.openUrl(context, url);
        }
    }
}
