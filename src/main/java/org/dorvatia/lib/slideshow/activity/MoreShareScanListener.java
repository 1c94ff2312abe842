/*
 * Receives the result of the media scan started by MoreShareClickListener. It shares the scanned
 * content uri with all apps through the owner's activity.
 */
package org.dorvatia.lib.slideshow.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MoreShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final MoreShareClickListener owner;

    MoreShareScanListener(MoreShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // With a null uri nothing is shared.
        if (uri != null) {
            owner.activity.shareToAllApps(uri);
        }
    }
}
