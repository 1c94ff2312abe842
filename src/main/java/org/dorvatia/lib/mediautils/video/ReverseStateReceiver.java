/*
 * Translates VepReverseService broadcasts into ReverseListener calls on the owning
 * ReverseController, reading the state and step extras. Progress is passed on, while finish, every
 * failure state and the service-closed state clear the controller's running flag.
 */
package org.dorvatia.lib.mediautils.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.dorvatia.lib.utils.LogUtils;

final class ReverseStateReceiver extends BroadcastReceiver {
    final ReverseController owner;

    ReverseStateReceiver(ReverseController r) {
        owner = r;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.info("SlideShow", intent.getAction());
        LogUtils.debug("SlideShow", "onReceive");

        // With no listener the broadcast is ignored entirely, so running is not cleared either.
        if (owner.listener != null) {

            // A missing state extra reads as -1, which matches no state and is ignored.
            int flag = intent.getIntExtra("state", -1);
            if (flag == VepReverseService.STATE_PROGRESS) {
                int percentage = intent.getIntExtra("step", 0);
                if (percentage < 0) {
                    percentage = 0;
                }

                // Progress is clamped to 0..99; completion is signalled only through onFinish.
                if (percentage >= 100) {
                    percentage = 99;
                }
                LogUtils.debug("SlideShow", "onReceive" + String.valueOf(percentage));
                owner.listener.onProgress(percentage);
            } else if (flag == VepReverseService.STATE_FINISHED) {
                owner.running = false;
                owner.listener.onFinish();
            } else if(flag == VepReverseService.STATE_FAILED
                    || flag == VepReverseService.STATE_UNSUPPORTED_FORMAT
                    || flag == VepReverseService.STATE_USER_STOP
                    || flag == VepReverseService.STATE_LOW_MEMORY
                    || flag == VepReverseService.STATE_CODEC_ERROR) {
                owner.running = false;
                LogUtils.debug("onReceive", "stop");
                // Failure codes: unsupported format and user stop give 1, low memory gives 2,
                // codec error gives 3, and a plain failure gives 0.
                if (flag == VepReverseService.STATE_UNSUPPORTED_FORMAT) {
                    owner.listener.onStateChanged(1);
                } else if (flag == VepReverseService.STATE_USER_STOP) {
                    owner.listener.onStateChanged(1);
                } else if (flag == VepReverseService.STATE_LOW_MEMORY) {
                    owner.listener.onStateChanged(2);
                } else if (flag == VepReverseService.STATE_CODEC_ERROR) {
                    owner.listener.onStateChanged(3);
                } else {
                    owner.listener.onStateChanged(0);
                }
            } else if (flag == VepReverseService.STATE_SERVICE_CLOSED) {
                // The service was destroyed without a stop request; running is cleared, but the
                // listener is not told.
                owner.running = false;
            }
        }

    }
}
