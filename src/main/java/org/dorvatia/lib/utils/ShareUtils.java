package org.dorvatia.lib.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares plain text through the system chooser.
 */
public final class ShareUtils {

    public static void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
