/*
 * Media scan callback that posts a ConvertParamCheckTask to the activity's delayHandler for every
 * result, including a null uri.
 */
package org.dorvatia.lib.slideshow.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    final SsShareActivity activity;

    ScanCompleteListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        activity.delayHandler.post(new ConvertParamCheckTask(this));
    }
}
