/*
 * Handles save progress messages for the share activity, each carrying a percentage in arg1. The
 * handler keeps the highest value seen and shows it in the label and progress bar. On completion
 * it deletes the file at inputPath plus reverse.mp4 and reveals the play button. It also shows the
 * save location toast, unregisters the conversion receiver, stops the service and calls
 * onSaveStart. Once the activity's isSaveCompleted flag is set, messages are ignored.
 */
package org.dorvatia.lib.slideshow.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.save.ConvertService;

final class ShareProgressHandler extends Handler {
    final SsShareActivity activity;

    ShareProgressHandler(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // isCompleted is local, and this handler never sets the activity's isSaveCompleted itself.
        if (!activity.isSaveCompleted) {
            boolean isCompleted = false;
            int progress = msg.arg1;
            if (progress > 0) {
                activity.refreshProgressUi();
            }
            // Progress only rises. After 40, a message carrying 30 leaves saveProgress, and the
            // label, at 40.
            if (progress > 0 && progress > activity.saveProgress) {
                activity.saveProgress = progress;
            }
            // A value above 100 signals that saving has finished
            if (progress > 100) {
                // convertParam must be non-null when the completion message arrives.
                File file = new File(activity.convertParam.inputPath + "reverse.mp4");
                if (file.exists()) {
                    file.delete();
                }
                activity.saveProgressView.setText("100%");
                activity.progressView.setProgress(100);
                activity.findViewById(R.id.playBtn).setVisibility(View.VISIBLE);
                activity.saveProgressView.setVisibility(View.GONE);
                activity.progressView.setVisibility(View.GONE);
                // Keeps the text after the last '/' (character 47). For a/b/movie.mp4 the toast
                // ends with movie.mp4.
                String fileName = activity.filePath.substring(activity.filePath.lastIndexOf(47) + 1);
                String shareTo = activity.getResources().getString(R.string.share_to) + " : " + activity.getResources().getString(R.string.app_name) + "/\n" + fileName;
                Toast.makeText(activity, shareTo, Toast.LENGTH_LONG).show();
                activity.onSaveStart();
                isCompleted = true;
            } else {
                activity.saveProgressView.setText(activity.saveProgress + "%");
                activity.progressView.setProgress(activity.saveProgress);
            }

            if (isCompleted) {
                try {
                    // Nulling the receiver after unregistering keeps a later message from
                    // unregistering it again. Failures are only logged.
                    if (activity.convertReceiver != null) {
                        activity.unregisterReceiver(activity.convertReceiver);
                        activity.convertReceiver = null;
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

                // The service is stopped only if it is still running, and a failure to stop is
                // logged.
                if (activity.isConvertServiceRunning()) {
                    try {
                        Intent serviceIntent = new Intent(activity.getApplicationContext(), ConvertService.class);
                        activity.stopService(serviceIntent);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            super.handleMessage(msg);
        }
    }
}
