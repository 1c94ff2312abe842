package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Singleton receiver that keeps a single wake-up alarm armed. Each alarm broadcast it gets back
 * schedules the next one.
 */
public class StatReceiver extends BroadcastReceiver {

    private static StatReceiver instance;
    private Object lock = new Object();
    private Context context;
    private AlarmManager alarmManager;
    private ScheduleHandler handler;

    StatReceiver(Context c) {
        this.context = c;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.bmb.statistic.action");
        // The filter lets connectivity changes and the alarm action through, but onReceive acts
        // only on the alarm action.
        context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    static final class ScheduleHandler extends Handler {

        /**
         * Weak reference, so a queued message does not keep the receiver alive.
         */
        private final WeakReference<StatReceiver> owner;

        public ScheduleHandler(StatReceiver owner) {
            this.owner = new WeakReference<StatReceiver>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (owner.get() != null) {
                owner.get().scheduleAlarm();
            }
        }
    }

    /**
     * The first context passed is kept for the life of the instance. Contexts passed later are
     * ignored.
     */
    public static StatReceiver getInstance(final Context context) {
        if (instance == null) {
            instance = new StatReceiver(context);
        }
        return instance;
    }

    public void scheduleSafely() {
        synchronized (lock) {
            scheduleAlarm();
        }
    }

    /**
     * Schedules the next check at most four hours ahead.
     */
    public void scheduleAlarm() {
        try {
            long heartbeat = 4 * 60 * 60 * 1000; // four hours to heart beat
            long current = System.currentTimeMillis();
            long time = readLong(context, "check_time_key");
            // A stored time of 0 means no check has been recorded yet. It stores now, refreshes,
            // and waits the full four hours.
            if (time == 0) {
                writeLong(context, "check_time_key", current);
                AppConfig.getInstance().refresh(context);
                AppConfig.getInstance().refresh(context, true);
            } else {
                // Example: a last check one hour ago leaves a three-hour wait. A stored time in
                // the future, or four or more hours old, refreshes now and restarts the full
                // interval.
                if (current - time < heartbeat && current - time > 0) {
                    heartbeat -= current - time;
                } else {
                    AppConfig.getInstance().refresh(context);
                    AppConfig.getInstance().refresh(context, false);
                    writeLong(context, "check_time_key", current);
                }
            }
            long time2 = heartbeat + System.currentTimeMillis();
            Intent intent = new Intent("com.bmb.statistic.action").setPackage(context.getPackageName());
            PendingIntent operation =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time2, operation);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    private long readLong(Context context, String key) {
        return PrefsHelper.getCommonPrefs(context).getLong(key, 0L);
    }

    private void writeLong(Context context, String key, long l) {
        PrefsHelper.putCommonPref(context, key, l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.bmb.statistic.action")) {
            if (handler == null) {
                handler = new ScheduleHandler(this);
            }
            // Time 0 is already past, so the message runs as soon as the handler's looper reaches
            // it.
            handler.sendEmptyMessageAtTime(0, 0);
        }
    }
}
