package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands an Activity to the SDKs that need one to set up: the next activity of the app that is
 * created or resumed, or this empty screen (kept out of the recent tasks) when it is shown; it
 * closes at once.
 */
public class NoRecoveryActivity extends Activity {
    private static final List<ActivityCallback> CALLBACKS = new ArrayList<>();
    private static Application.ActivityLifecycleCallbacks watcher;

    public interface ActivityCallback {
        void onActivityReady(Activity activity);
    }

    public static void requestActivity(ActivityCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(callback);
            if (watcher == null) {
                watcher = new Watcher();
                ((Application) AdRequestManager.getInstance().getContext()).registerActivityLifecycleCallbacks(watcher);
            }
        }
    }

    static void deliver(Activity activity) {
        List<ActivityCallback> callbacks;
        synchronized (CALLBACKS) {
            callbacks = new ArrayList<>(CALLBACKS);
            CALLBACKS.clear();
            if (watcher != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(watcher);
                watcher = null;
            }
        }
        for (ActivityCallback callback : callbacks) {
            callback.onActivityReady(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(this);
        finish();
    }

    private static final class Watcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            deliver(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            deliver(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
