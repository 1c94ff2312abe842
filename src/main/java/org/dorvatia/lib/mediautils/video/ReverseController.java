/*
 * Prepares and drives a video reversal that runs in VepReverseService. The constructor fills a
 * VepReverseParam. startReverse reads the input's size, duration and rotation, sets scaling and
 * the cut range, registers a ReverseStateReceiver for the service broadcasts, and after 100 ms
 * posts a ReverseStarter that starts the service. The receiver turns broadcasts into
 * ReverseListener calls and clears running on terminal states. release stops the service, clears
 * the keep-screen-on flag, unregisters the receiver and drops the listener.
 */
package org.dorvatia.lib.mediautils.video;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.File;
import java.util.List;

import org.dorvatia.lib.mediautils.video.jninative.VepReverseParam;
import org.dorvatia.lib.mediautils.video.jninative.VepReverseUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.utils.LogUtils;

public final class ReverseController  {
    public ReverseListener listener = null;
    VepReverseParam reverseParam = null;
    Activity activity = null;
    /**
     * Set by ReverseStarter when the service is started. Cleared by ReverseStateReceiver on
     * finish, failure or service close, and by release.
     */
    boolean running = false;
    boolean keepScreenOn = false;
    VepReverseUtils reverseUtils = null;
    private int lastResult = -111;
    private int progressCount = 0;
    Handler handler = new Handler();
    /**
     * Upper bound in pixels for the longer displayed side; larger inputs are scaled down.
     */
    int targetSize;

    public ReverseController(Activity a, String inFileName, String outFileName, int cutStart, int cutEnd, int outputSize) {
        activity = a;
        targetSize = outputSize;
        reverseParam = new VepReverseParam();
        reverseParam.inputFileName = inFileName;
        reverseParam.outputFileName = outFileName;
        reverseParam.startMiSec = cutStart;
        reverseParam.endMiSec = cutEnd;
        // A cut is requested when either bound is positive and the end is unset (0 or less) or
        // lies after the start. Example: 1000..0 is a cut whose end later becomes the duration,
        // while 1000..500 and 0..0 are not cuts.
        if ((cutEnd > 0 || cutStart > 0)
                && ((cutEnd <= 0 || cutEnd > cutStart))) {
            reverseParam.isCut = true;
        } else {
            reverseParam.isCut = false;
        }
        keepScreenOn = true;
    }

    /**
     * Returns 0 once the service start has been scheduled. Returns -1 if the parameters or
     * activity are null, the file is missing, a metadata value is zero, or any exception occurs.
     */
    public final int startReverse() {
        int ret = 0;
        if (reverseParam != null) {

            Activity act = activity;
            MediaMetadataRetriever retriever = null;
            try {
                if (act != null) {
                    File file = new File(reverseParam.inputFileName);
                    if (!file.exists()) {
                        ret = -1;
                        return ret;
                    }
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(reverseParam.inputFileName);
                    String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    int width = 0;
                    int height = 0;
                    if (!TextUtils.isEmpty(widthStr)) {
                        width = Integer.parseInt(widthStr);
                    }

                    String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    if (!TextUtils.isEmpty(heightStr)) {
                        height = Integer.parseInt(heightStr);
                    }
                    int duration = 0;
                    String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (!TextUtils.isEmpty(durationStr)) {
                        duration = Integer.parseInt(durationStr);
                    }
                    String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    int rotation = 0;
                    if (!TextUtils.isEmpty(rotationStr)) {
                        rotation = Integer.parseInt(rotationStr);
                    }
                    // Rotation is brought into 0..360 so that the 90 and 270 checks below also
                    // match values such as -90.
                    while (rotation < 0) {
                        rotation += 360;
                    }
                    while (rotation > 360) {
                        rotation -= 360;
                    }
                    retriever.release();
                    retriever = null;
                    // A zero here also covers keys that were missing, since the defaults above are
                    // 0.
                    if (height == 0 || width == 0 || duration == 0) {
                        ret = -1;
                        return ret;
                    }
                    int trueWidth = width;
                    int trueHeight = height;
                    int sizeLimit = targetSize;
                    // The swap for 90 or 270 degrees happens only here, so the sides are compared
                    // as displayed. Example: 1920x1080 at 90 degrees with a 720 limit becomes
                    // 1080x1920. The taller side gets 720, and the width is (int)(1080 * 720 /
                    // 1920) = 405, rounded up to the even 406.
                    if (trueWidth > sizeLimit || trueHeight > sizeLimit) {
                        if (rotation == 90 || rotation == 270) {
                            trueWidth = height;
                            trueHeight = width;
                        }
                        int scaleW = 0;
                        int scaleH = 0;
                        if (trueHeight > trueWidth) {
                            scaleH = sizeLimit;
                            scaleW = (int) (trueWidth * scaleH * 1.0f / trueHeight);
                            if (scaleW % 2 != 0) {
                                scaleW = scaleW + 1;
                            }
                        } else {
                            scaleW = sizeLimit;
                            scaleH = (int) (trueHeight * scaleW * 1.0f / trueWidth);
                            if (scaleH % 2 != 0) {
                                scaleH = scaleH + 1;
                            }
                        }
                        reverseParam.isScale = true;
                        reverseParam.scaleWidth = scaleW;
                        reverseParam.scaleHeight = scaleH;
                    }
                    // 未剪辑
                    if (reverseParam.isCut
                            && (reverseParam.startMiSec == 0 && reverseParam.endMiSec == (duration))) {
                        // A cut that spans exactly 0 to the full duration is treated as no cut.
                        reverseParam.isCut = false;
                    }

                    // Bounds are clamped to the video. An end of 0 or less, or past the duration,
                    // becomes the duration, and a negative start becomes 0. totalCutMs is the
                    // remaining span, which VepReverseService splits into segments.
                    if (reverseParam.isCut) {
                        if (reverseParam.endMiSec <= 0
                                || reverseParam.endMiSec > duration) {
                            reverseParam.endMiSec = duration;
                        }
                        if (reverseParam.startMiSec < 0) {
                            reverseParam.startMiSec = 0;
                        }
                        reverseParam.totalCutMs = reverseParam.endMiSec
                                - reverseParam.startMiSec;
                    } else {
                        reverseParam.totalCutMs = duration;
                    }

                    // The receiver listens for both actions and is kept in stateReceiver so that
                    // release can unregister it.
                    if (activity != null) {
                        IntentFilter intentfilter = new IntentFilter();
                        stateReceiver = new ReverseStateReceiver(this);
                        intentfilter
                                .addAction(VepReverseService.BROADCAST_ACTION);
                        intentfilter
                                .addAction(VepReverseService.SERVICE_ACTION_KEY);
                        activity.registerReceiver(stateReceiver,
                                intentfilter);
                    }

                    // new Handler() binds to the calling thread's Looper, so startReverse must be
                    // called on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new ReverseStarter(this), 100);
                    return ret;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception re) {
                        ThrowableExtension.printStackTrace(re);
                    }
                }
            }
        }
        ret = -1;
        return ret;
    }

    /**
     * Does nothing unless running is set. The service is stopped only if the activity manager
     * lists a running VepReverseService, matched by class name.
     */
    public final void stopReverseService() {
        if (running) {

            Activity act = activity;
            boolean serviceRunning = false;
            if (act != null) {
                ActivityManager am = (ActivityManager) act
                        .getApplicationContext().getSystemService(
                                Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> services = am
                        .getRunningServices(Integer.MAX_VALUE);
                if (services.size() > 0) {
                    for (int i = 0; i < services.size(); i++) {
                        if ((services.get(i)).service.getClassName()
                                .equals(VepReverseService.class.getName())) {
                            serviceRunning = true;
                            break;
                        }
                    }
                }
            }

            if (serviceRunning) {
                try {
                    Intent sv = new Intent(activity,
                            VepReverseService.class);
                    activity.stopService(sv);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

        }
    }

    /**
     * Each step checks its own state first, and an exception from unregistering is only logged, so
     * a repeated call just clears the window flag again.
     */
    public final void release() {

        if (running) {
            stopReverseService();
            running = false;
        }

        if (keepScreenOn) {
            if (activity != null) {
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        try {
            if (stateReceiver != null) {
                if (activity != null) {
                    activity.unregisterReceiver(stateReceiver);
                    stateReceiver = null;
                }
            }
        } catch (Exception e) {
            LogUtils.debug("SlideShow", e.toString());

        }
        listener = null;
    }

    private ReverseStateReceiver stateReceiver = null;

}
