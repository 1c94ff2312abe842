/*
 * Foreground service that reverses the clip described by the VepReverseParam in its start intent.
 * onStartCommand splits the cut length into 3000 ms segments, sets up the native VepReverseUtils
 * with a ReverseProgressListener, and runs a SegmentCutTask on a new thread; if setup fails,
 * finishLater posts a SaveStoppedNotifier on the main handler. Results leave as BROADCAST_ACTION
 * broadcasts whose state extra is one of the STATE_ constants. stopRequested is set where a
 * failure was broadcast, and onDestroy sends STATE_SERVICE_CLOSED only while it is false.
 */
package org.dorvatia.lib.mediautils.video;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import org.dorvatia.lib.mediautils.video.jninative.VepReverseParam;
import org.dorvatia.lib.mediautils.video.jninative.VepReverseUtils;

public class VepReverseService extends Service {
    public static String SERVICE_ACTION_KEY = "ReverseService.ACTION";
    /**
     * Values for the state extra; ReverseStateReceiver compares against these, so changing one
     * changes how broadcasts are read.
     */
    public static int STATE_PROGRESS = 0;
    public static int STATE_FINISHED = 1;
    public static int STATE_FAILED = 2;
    public static int STATE_UNSUPPORTED_FORMAT = 3;
    public static int STATE_USER_STOP = 4;
    public static int STATE_LOW_MEMORY = 5;
    public static int STATE_CODEC_ERROR = 6;
    public static int STATE_SERVICE_CLOSED = 7;
    // Constants / Flags
    public static String BROADCAST_ACTION = "org.videoartist.mediautils.video.reverseservice";
    int nullIntentCount = 0;
    VepReverseParam param = null;
    int pendingCount = 0;
    boolean stopRequested = false;
    Intent broadcastIntent;
    Handler mainHandler = new Handler();
    VepReverseUtils reverseUtils = null;
    int lastResult = -111;
    /**
     * Count of finished 3000 ms segments; ReverseProgressListener reads it to place overall
     * progress.
     */
    int completedSegments = 0;
    Handler workHandler = new Handler();

    boolean running = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // startForeground runs in onCreate, so the service is in the foreground before
        // onStartCommand starts any work.
        Notification n = new Notification();
        // From Android 8 on, a foreground notification needs a channel and a small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
                    "reverse", getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
            n = new Notification.Builder(this, "reverse").setSmallIcon(android.R.drawable.stat_sys_download).build();
        }
        // These flags keep the notification from being cleared while the service runs.
        n.flags = n.flags | Notification.FLAG_NO_CLEAR;
        n.flags = n.flags | Notification.FLAG_FOREGROUND_SERVICE;
        n.flags = n.flags | Notification.FLAG_ONGOING_EVENT;

        startForeground(1, n);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is the value of START_STICKY. It is returned only on the fourth or later null intent;
        // every other path replaces it.
        int ret = 1;
        // A null intent is counted. The first three are passed to the base class, and the fourth
        // ends the service with STATE_FAILED.
        if (intent == null) {
            nullIntentCount++;
            Log.e("Service", "onStartCommand intent is null !!!!!!!!!!!!!!");
            if (nullIntentCount < 4) {
                ret = super.onStartCommand(intent, Service.START_REDELIVER_INTENT,
                        startId);
            } else {
                Intent failedIntent = new Intent(BROADCAST_ACTION);
                failedIntent.putExtra("state", STATE_FAILED);
                sendBroadcast(failedIntent);

                // Set before stopSelf so that onDestroy does not also broadcast
                // STATE_SERVICE_CLOSED.
                stopRequested = true;
                stopSelf();
            }

        } else {
            running = true;
            Log.e("ReverseService",
                    "onStartCommand intent is not null !!!!!!!!!!!!!!");

            stopRequested = false;
            broadcastIntent = new Intent(BROADCAST_ACTION);
            param = intent.getParcelableExtra("param");
            if (param == null) {
                broadcastIntent.putExtra("state", STATE_FAILED);
                sendBroadcast(broadcastIntent);
                stopRequested = true;
                stopSelf();
            } else {
                final VepReverseParam reverseParam = param;
                if (reverseParam != null) {
                    completedSegments = 0;
                    lastResult = -111;

                    final int realTotalMs = reverseParam.totalCutMs;
                    final int DEFAULT_CUT_MS = 3000;

                    // A remainder over 1500 ms adds one more segment. Example: 7600 ms gives 2
                    // with 1600 left, so 3; 7400 ms stays at 2.
                    int realTotalSegments = reverseParam.totalCutMs / DEFAULT_CUT_MS;
                    int ramain = reverseParam.totalCutMs % DEFAULT_CUT_MS;
                    if (ramain > 0) {// a remainder over half a segment counts as one more segment
                        if (ramain > DEFAULT_CUT_MS / 2) {
                            realTotalSegments += 1;
                        }
                    }
                    reverseUtils = new org.dorvatia.lib.mediautils.video.jninative.VepReverseUtils(
                            new ReverseProgressListener(this, reverseParam, realTotalMs));
                    boolean ready;
                    try {
                        ready = reverseUtils.initConfig(getApplicationContext());
                    } catch (UnsatisfiedLinkError e) {
                        // The native library is missing: reported as a failure below.
                        Log.e("ReverseService", e.toString());
                        ready = false;
                    }
                    if (ready) {
                        final int segmentCount = realTotalSegments;
                        // The reversal runs off the main thread, and segmentCount is handed to the
                        // task.
                        Thread myThread = new Thread(new SegmentCutTask(this, reverseParam, segmentCount));
                        myThread.start();
                    } else {
                        finishLater();
                    }
                } else {
                    finishLater();
                }

            }

            // START_NOT_STICKY is passed to the base call as its flags argument, and the base
            // call's return value is what this method returns.
            ret = super
                    .onStartCommand(intent, Service.START_NOT_STICKY, startId);
        }
        return ret;
    }

    /**
     * The SaveStoppedNotifier runs later, on the thread whose Looper mainHandler captured when the
     * service was constructed.
     */
    final void finishLater() {
        mainHandler.post(new SaveStoppedNotifier(this));
    }

    @Override
    public void onDestroy() {
        Log.i("ReverseService",
                "-----------ConvertService-onDestroy--------------");
        // The native work is told to stop; a missing native library is only logged.
        if (reverseUtils != null) {
            try {
                reverseUtils.stopProc(0);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ReverseService", e.toString());
            }
        }
        running = false;
        this.stopForeground(true);

        if (stopRequested == false) {
            if (broadcastIntent == null)
                broadcastIntent = new Intent(BROADCAST_ACTION);
            broadcastIntent.putExtra("state", STATE_SERVICE_CLOSED);
            sendBroadcast(broadcastIntent);
        }
        this.stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

}
