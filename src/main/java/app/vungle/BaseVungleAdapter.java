/*
 * Shared base for the Vungle receivers: init and loadAd record the debug flag, and loadAd also
 * records the placement id that logDebug later reads. Until a subclass overrides them, isValid
 * reports true and getContextView returns null.
 */
package app.vungle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.business.core.AdReceiver;
import app.business.core.AdViewConfig;
import app.business.core.AdEventListener;

public abstract class BaseVungleAdapter implements AdReceiver {
    protected String placementId;
    protected boolean debug;


    protected void logDebug(String msg) {
        if (debug) {
            // Before any loadAd sets a placement id the message is logged bare; after that the id
            // is appended to it.
            if (TextUtils.isEmpty(placementId)) {
                Log.d("vungle_sdk", msg);
            } else {
                Log.d("vungle_sdk", msg + " , placementId = " + placementId);
            }
        }
    }

    @Override
    public void init(Context context, String appId, boolean debug) {
        this.debug = debug;
    }

    @Override
    public void loadAd(Context context, String placementId, AdEventListener listener, boolean debug) {
        this.debug = debug;
        this.placementId = placementId;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public ViewGroup getContextView(int contextType, AdViewConfig adConfig, AdEventListener listener) {
        return null;
    }

}
