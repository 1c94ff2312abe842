/*
 * Process-wide registry that keeps a stack of records for started activities and fans lifecycle
 * events out to registered ActivityListeners. ActivityLifecycleTracker drives it:
 * trackActivityStarted pushes a record and dispatchActivityStopped removes one. isTrackingAllowed
 * reads the stack to decide foreground and background transitions. Listeners are called over an
 * array snapshot, so a listener may add or remove listeners during dispatch. The foreground flag
 * is set by ActivityLifecycleTracker.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class ActivityTracker2 {

    /**
     * Calls follow registration order. A listener added twice is called twice, and removeListener
     * drops only its first occurrence.
     */
    private final ArrayList<ActivityListener> listeners = new ArrayList<>();
    /**
     * Records in start order, with the most recently started activity last; the same class may
     * appear several times.
     */
    private ArrayList<ActivityRecord> activityStack = new ArrayList<>();

    private static ActivityTracker2 instance;
    private boolean foreground;

    public static ActivityTracker2 getInstance() {
        if (instance == null) {
            instance = new ActivityTracker2();
        }
        return instance;
    }

    private ActivityTracker2() {
    }

    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    public String getTopActivityName() {
        // Returns "" on an empty stack, and "" matches none of the class names in
        // isTrackingAllowed.
        return activityStack.size() > 0 ? activityStack.get(activityStack.size() - 1).getClassName() : "";
    }

    // 栈中没有本应用任务的页面且顶部不是广告页面时返回true
    public boolean isTrackingAllowed() {
        boolean isNotTrackingPage = false;
        // An empty stack skips the loop and gives true. Otherwise the first record whose affinity
        // isOwnTask accepts returns false, and a listed ad activity on top returns false on the
        // first iteration, because that test doesn't depend on i. Example: [ownA] gives false;
        // [otherX], with X not listed, gives true.
        for (int i = 0; i < activityStack.size(); i++) {
            if (BusinessLib.getInstance().getCallback()
                    .isOwnTask(activityStack.get(i).getTaskAffinity())
                    || "com.vungle.warren.ui.VungleActivity".equals(getTopActivityName())
                    || "com.mopub.mobileads.MoPubActivity".equals(getTopActivityName())
                    || "com.mopub.mobileads.MraidActivity".equals(getTopActivityName())
                    || "com.mopub.common.MoPubBrowser".equals(getTopActivityName())
                    || "com.mopub.mobileads.MraidVideoPlayerActivity"
                    .equals(getTopActivityName())
                    || "com.mopub.common.privacy.ConsentDialogActivity"
                    .equals(getTopActivityName())) {
                return isNotTrackingPage;
            }
        }
        isNotTrackingPage = true;
        return isNotTrackingPage;
    }

    public void dispatchActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A null snapshot means no listeners are registered, and dispatch is skipped.
        Object[] listenersCopy = getListenerSnapshot();
        if (listenersCopy != null) {
            for (Object listener : listenersCopy) {
                ((ActivityListener) listener).onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    public void trackActivityStarted(Activity activity) {
        // The record stores the class name, the fixed task affinity and the package;
        // isTrackingAllowed tests the affinity.
        String endActivityName = activity.getComponentName().getClassName();

        // Every start is pushed, also a second instance of the top's class, so that the first
        // instance's stop leaves the record of the one still shown.
        activityStack.add(new ActivityRecord(endActivityName, AppUtil.fixTaskAffinity(activity),
                activity.getPackageName()));

        Object[] listenersCopy = getListenerSnapshot();
        if (listenersCopy != null) {
            for (Object listener : listenersCopy) {
                ((ActivityListener) listener).onActivityStarted(activity);
            }
        }
    }

    public void dispatchActivityResumed(Activity activity) {
        Object[] listenersCopy = getListenerSnapshot();
        if (listenersCopy != null) {
            for (Object listener : listenersCopy) {
                ((ActivityListener) listener).onActivityResumed(activity);
            }
        }
    }

    public void dispatchActivityPaused(Activity activity) {
        Object[] listenersCopy = getListenerSnapshot();
        if (listenersCopy != null) {
            for (Object listener : listenersCopy) {
                ((ActivityListener) listener).onActivityPaused(activity);
            }
        }
    }

    public void dispatchActivityStopped(Activity activity) {
        // Matches by class name only and removes the oldest matching record. The break right after
        // remove keeps the for-each iterator from advancing over the modified list. A stop with no
        // matching record removes nothing but still notifies listeners.
        for (ActivityRecord s : activityStack) {
            if (s.getClassName() != null && s.getClassName().equals(activity.getComponentName().getClassName())) {
                activityStack.remove(s);
                break;
            }
        }

        Object[] listenersCopy = getListenerSnapshot();
        if (listenersCopy != null) {
            for (Object listener : listenersCopy) {
                ((ActivityListener) listener).onActivityStopped(activity);
            }
        }
    }

    public void dispatchSaveInstanceState(Activity activity, Bundle outState) {
        Object[] listenersCopy = getListenerSnapshot();
        if (listenersCopy != null) {
            for (Object listener : listenersCopy) {
                ((ActivityListener) listener).onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    public void dispatchActivityDestroyed(Activity activity) {
        Object[] listenersCopy = getListenerSnapshot();
        if (listenersCopy != null) {
            for (Object listener : listenersCopy) {
                ((ActivityListener) listener).onActivityDestroyed(activity);
            }
        }
    }

    /**
     * Copies under the list's monitor and returns null rather than an empty array when nothing is
     * registered.
     */
    private Object[] getListenerSnapshot() {
        synchronized (listeners) {
            Object[] listenersCopy = null;
            if (listeners.size() > 0) {
                listenersCopy = listeners.toArray();
            }
            return listenersCopy;
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
