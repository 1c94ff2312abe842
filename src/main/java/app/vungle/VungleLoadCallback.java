/*
 * Passes the SDK's load results to the adapter's listener: a loaded placement becomes onAdLoaded,
 * and a failure becomes onAdError before handleError decides whether to restart the SDK.
 */
package app.vungle;

import app.business.core.AdLoadError;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

class VungleLoadCallback implements LoadAdCallback {
    final VungleVideoAdapter adapter;

    VungleLoadCallback(VungleVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoad(String id) {
        adapter.logDebug("LoadAdCallback - onAdLoad:Placement Reference ID = " + id);
        if (adapter.listener != null) {
            adapter.listener.onAdLoaded(id);
        }
    }

    @Override
    public void onError(String id, Throwable throwable) {
        adapter.logDebug("LoadAdCallback - onError:Placement Reference ID = " + id + ",Error = " + throwable.getLocalizedMessage());
        if (adapter.listener != null) {
            try {
                // Throwables that are not VungleException fail this cast and are reported as
                // unKnown with code 0000.
                VungleException exception = (VungleException) throwable;
                adapter.listener.onAdError(new AdLoadError(exception.getLocalizedMessage(), String.valueOf(exception.getExceptionCode())));
            } catch (ClassCastException e) {
                adapter.listener.onAdError(new AdLoadError("unKnown", "0000"));
            }
        }
        // Runs even without a listener, so error code 9 still restarts the SDK.
        adapter.handleError(throwable);
    }
}
