/*
 * Receives the SDK's initialization results and only writes them to the manager's debug log. None
 * of the three outcomes changes state or notifies an ad listener, so init results are visible only
 * while debug is on.
 */
package app.vungle;

import com.vungle.warren.InitCallback;

class VungleInitCallback implements InitCallback {

    final VungleSdkManager manager;

    VungleInitCallback(VungleSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        manager.logDebug("InitCallback - onSuccess");
    }

    @Override
    public void onError(Throwable exception) {
        manager.logDebug("InitCallback - onError: " + exception.getLocalizedMessage());
    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {
        manager.logDebug("InitCallback - onAutoCacheAdAvailable:Placement Reference ID = " + placementId);
    }
}
