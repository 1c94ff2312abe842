/*
 * Callback set that ActivityTracker2 forwards lifecycle events to once registered with
 * addListener; each method gets the same arguments as the matching dispatch method.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityListener {

    void onActivityStarted(Activity activity);
    void onActivityCreated(Activity activity, Bundle bundle);
    void onActivityResumed(Activity activity);
    void onActivitySaveInstanceState(Activity activity, Bundle bundle);
    void onActivityPaused(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityDestroyed(Activity activity);

}
