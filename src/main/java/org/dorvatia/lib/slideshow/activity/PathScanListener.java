/*
 * Media scan callback that passes two values to the activity's shareViaPackage: the path given at
 * construction and the scanned content uri.
 */
package org.dorvatia.lib.slideshow.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class PathScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final SsShareActivity activity;
    final String path;

    PathScanListener(SsShareActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            // this.path is the constructor's value, not the callback's path parameter. A null uri
            // is dropped.
            activity.shareViaPackage(this.path, uri);
        }
    }
}
