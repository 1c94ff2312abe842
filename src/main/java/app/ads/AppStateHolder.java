package app.ads;

import android.app.Application;

/** Holds the Application and registers the lifecycle tracker on it, once per Application. */
public final class AppStateHolder {
    private static final AppStateHolder INSTANCE = new AppStateHolder();
    private Application application;

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (this.application != application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
    }
}
