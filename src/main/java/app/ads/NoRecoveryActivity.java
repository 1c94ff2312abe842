package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * An empty activity, kept out of the recent tasks, that hands itself to the SDKs that need an
 * Activity to set up, then closes.
 */
public class NoRecoveryActivity extends Activity {
    private static final List<ActivityCallback> CALLBACKS = new ArrayList<>();

    public interface ActivityCallback {
        void onActivityReady(Activity activity);
    }

    public static void requestActivity(ActivityCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(callback);
        }
        Intent intent = new Intent(AdRequestManager.getInstance().getContext(), NoRecoveryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        AdRequestManager.getInstance().getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ActivityCallback> callbacks;
        synchronized (CALLBACKS) {
            callbacks = new ArrayList<>(CALLBACKS);
            CALLBACKS.clear();
        }
        for (ActivityCallback callback : callbacks) {
            callback.onActivityReady(this);
        }
        finish();
    }
}
