/*
 * Passes the video reverser's callbacks to the share activity. State changes and completion run on
 * the UI thread as ReverseFailureTask and ReverseSuccessTask. Progress goes to uiHandler as a
 * message.
 */
package org.dorvatia.lib.slideshow.activity;

import android.os.Message;

import org.dorvatia.lib.mediautils.video.ReverseListener;
import org.dorvatia.lib.slideshow.R;

final class ReverseCallback implements ReverseListener {
    final SsShareActivity activity;

    ReverseCallback(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(int state) {
        activity.runOnUiThread(new ReverseFailureTask(this, state));
    }

    @Override
    public final void onFinish() {
        activity.runOnUiThread(new ReverseSuccessTask(this));
    }

    @Override
    public final void onProgress(int progress) {
        // savingText is reset to the saving string on every progress call.
        activity.savingText = activity.getResources().getString(R.string.video_saveing);
        Message msg = new Message();
        // Reversing covers the first half of the overall progress
        msg.arg1 = (int) (((float) progress) / 100.0f * 50.0f);
        activity.uiHandler.sendMessage(msg);
    }
}
