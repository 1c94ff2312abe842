/*
 * Checks on the conversion service while the share activity is saving. If the service is no longer
 * running, it clears the keep-screen-on state and shows a failure toast. It then deletes the file
 * at filePath and finishes the activity with result code 304 and isSaved false. Otherwise it
 * re-posts the activity's delayedTask on delayHandler.
 */
package org.dorvatia.lib.slideshow.activity;

import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import org.dorvatia.lib.slideshow.R;

final class ConvertCheckTask implements Runnable {
    final SsShareActivity activity;

    ConvertCheckTask(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing happens when a result is pending, back was pressed, or isSaving is false.
        if (!activity.isResultPending && !activity.backPressed && activity.isSaving) {
            if (!activity.isConvertServiceRunning()) {
                activity.clearKeepScreenOn();
                // Modes 0, 3 and 4 show the video_is_failure string. Any other mode shows
                // audio_is_failure.
                if (activity.convertParam.convertMode == 0 || activity.convertParam.convertMode == 3 || activity.convertParam.convertMode == 4) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.video_is_failure), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.audio_is_failure), Toast.LENGTH_LONG).show();
                }

                if (activity.filePath != null) {
                    // A failed delete is ignored, so the result is still set and the activity
                    // still finishes.
                    try {
                        File file = new File(activity.filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("isSaved", false);
                activity.setResult(304, intent);
                activity.finish();
            } else {
                // The service is still running, so delayedTask is posted again after 2000 ms.
                activity.delayHandler.postDelayed(activity.delayedTask, 2000L);
            }
        }

    }
}
