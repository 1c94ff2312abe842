/*
 * Receives app-wide activity lifecycle callbacks, reports app open, foreground and background
 * events, and forwards every callback to the ActivityTracker2 singleton. Foreground and background
 * detection rests on ActivityTracker2's record stack. onActivityStarted asks isTrackingAllowed
 * before trackActivityStarted pushes the new record. onActivityStopped removes the record through
 * dispatchActivityStopped before asking. Each check therefore sees whether another own-task
 * activity is still started. BusinessLib must be initialized before the first callback, since
 * isDebug and getApplication throw until then.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by the first onActivityCreated, so onFirstActivityCreated fires once per tracker
     * instance.
     */
    private boolean firstActivityReported;
    /**
     * Guards the app-open block, so attribution setup and the app-open report happen once per
     * instance even if the launcher activity is created again.
     */
    private boolean appOpenTracked;
    /**
     * Wall-clock millis of the latest foreground transition, sent as the start of the next
     * background report; 0 until one has been seen.
     */
    private long foregroundStartTime;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 调试环境打印出组件名称
        if (BusinessLib.getInstance().isDebug()) {
            // In debug builds an empty resolved affinity is logged as an error naming the manifest
            // attribute to remove.
            final String taskAffinity = AppUtil.fixTaskAffinity(activity);
            if (TextUtils.isEmpty(taskAffinity)) {
                DebugLog.error("taskAffinity is null,please delete code : android:taskAffinity=\"\"");
            }
            DebugLog.verbose(
                    "onActivityCreated:name = " + activity.getComponentName().getClassName()
                            + ",TaskAffinity = " + taskAffinity + ",Flags = 0x" + Integer
                            .toHexString(activity.getIntent().getFlags()));
        }

        Activity currentThisActivity = activity;
        // Creating an activity in the app's own task is the only place here that sets
        // ActivityTracker2's shared foreground flag.
        if (BusinessLib.getInstance().getCallback()
                .isOwnTask(AppUtil.fixTaskAffinity(currentThisActivity))) {
            ActivityTracker2.getInstance().setForeground(true);
        }
        //是否进入首Activity
        if (!firstActivityReported) {
            //设置是否进入首Activity对应的回调
            firstActivityReported = true;

            if (BusinessLib.getInstance().getCallback() != null) {
                BusinessLib.getInstance().getCallback().onFirstActivityCreated(activity);
            }
        }

        // Compares the created class name with the package's launcher activity, so the
        // open-tracking block runs only for that activity.
        if (BusinessLib.getInstance().getApplication() != null
                && activity.getClass().getName().equals(
                AppUtil.getLauncherActivity(activity, activity.getPackageName()))) {
            if (BusinessLib.getInstance().getCallback() != null) {
                BusinessLib.getInstance().getCallback().onLauncherActivityCreated(activity);
            }

            if (!appOpenTracked) {
                appOpenTracked = true;

                if (BusinessLib.getInstance().getCallback() != null) {
                    BusinessLib.getInstance().getCallback().onAppOpen();
                }
                //打开统计渠道
                AppsFlyerTracker.getInstance()
                        .init2(BusinessLib.getInstance().getApplication(),
                                BusinessLib.getInstance().getUserKey());
                // Tracking starts after init2 has registered the key and ConversionListener, so
                // conversion callbacks reach ConversionListener.
                AppsFlyerLib.getInstance()
                        .startTracking(BusinessLib.getInstance().getApplication());
                DebugLog.info("AppsFlyerLib startTracking and connectionService");
                EventReporter.getInstance().reportAppOpen();
                DebugLog.verbose("app is open");
            }
        }

        //分发给ActivityTracker
        ActivityTracker2.getInstance().dispatchActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityTracker2.getInstance().dispatchSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //应用进入前台
        Activity currentThisActivity = activity;
        // isTrackingAllowed runs before trackActivityStarted pushes this activity, so it is true
        // only when no own-task record is on the stack yet, which means this start brings the app
        // forward. Example: stack empty, own-task A starts, foreground is reported; B starts next,
        // and A's record makes the check false.
        if (ActivityTracker2.getInstance().isTrackingAllowed() && BusinessLib.getInstance()
                .getCallback().isOwnTask(AppUtil.fixTaskAffinity(currentThisActivity))) {
            DebugLog.verbose("app is foreground");
            // Kept so the matching background report can send when the foreground period began.
            foregroundStartTime = System.currentTimeMillis();
            EventReporter.getInstance().reportForeground();

            if (BusinessLib.getInstance().getCallback() != null) {
                BusinessLib.getInstance().getCallback().onForeground();
            }
        }
        //分发给ActivityTracker
        ActivityTracker2.getInstance().trackActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker2.getInstance().dispatchActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityTracker2.getInstance().dispatchActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The stopped activity's record is removed first, so the check below sees only activities
        // still started. When none of them is in the own task, the app is reported as background
        // with start and end millis as decimal strings.
        ActivityTracker2.getInstance().dispatchActivityStopped(activity);

        //应用进入后台
        Activity sActivity = activity;
        if (ActivityTracker2.getInstance().isTrackingAllowed() && BusinessLib.getInstance()
                .getCallback().isOwnTask(AppUtil.fixTaskAffinity(sActivity))) {
            DebugLog.verbose("app is background");
            // 数据上报
            EventReporter.getInstance().reportBackground(String.valueOf(foregroundStartTime),
                    String.valueOf(System.currentTimeMillis()));

            if (BusinessLib.getInstance().getCallback() != null) {
                BusinessLib.getInstance().getCallback().onBackground();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Listeners hear of the destruction before the BusinessLib callback does.
        ActivityTracker2.getInstance().dispatchActivityDestroyed(activity);
        if (BusinessLib.getInstance().getCallback() != null) {
            BusinessLib.getInstance().getCallback().onActivityDestroyed(activity);
        }
    }
}
