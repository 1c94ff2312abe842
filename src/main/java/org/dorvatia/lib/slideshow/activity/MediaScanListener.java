/*
 * Handles the end of a media scan: a non-null content Uri goes to the activity's openVideo, while
 * the null Uri reported for a failed scan opens nothing.
 */
package org.dorvatia.lib.slideshow.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final SsShareActivity activity;
    
    MediaScanListener(SsShareActivity shareActivity) {
        this.activity = shareActivity;
    }
    
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (uri != null)
            this.activity.openVideo(uri); 
    }
}
