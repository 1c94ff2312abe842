/*
 * Handler that, on message code 291, hands a temporary folder path to the activity's share step;
 * every message then reaches the base Handler.
 */
package org.dorvatia.lib.videoeffect;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import org.dorvatia.lib.slideshow.R;

final class TmpPathHandler extends Handler {
    final VideoEffectReverseActivity activity;

    TmpPathHandler(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // hidden temp folder named after the app on external storage
        String tmpPath = String.format("%s/.%s/tmp",
                Environment.getExternalStorageDirectory().toString(),
                this.activity.getResources().getString(R.string.app_name));
        // Only code 291 starts sharing; the path has the form external storage, then a
        // dot-prefixed app name folder, then tmp.
        if (msg.what == 291) {
            this.activity.startShareActivity(tmpPath);
        }
        super.handleMessage(msg);
    }
}
