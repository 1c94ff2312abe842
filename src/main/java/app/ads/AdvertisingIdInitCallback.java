/*
 * Finishes BusinessLib setup once the advertising ID arrives. It initializes EventReporter and
 * StrategyManager with that ID, the sign and the owner's appKey, entranceId and config. It then
 * starts the strategy load with the stored listener and tells the owner's callback through
 * onIdReady.
 */
package app.ads;

class AdvertisingIdInitCallback implements AdvertisingIdCallback {

    final String token;
    final BusinessLib owner;
    final StrategyReadyListener listener;

    AdvertisingIdInitCallback(BusinessLib firstBusinessLib, String sign, StrategyReadyListener listener) {
        this.owner = firstBusinessLib;
        this.token = sign;
        this.listener = listener;
    }

    @Override
    public void onResult(String id) {
        EventReporter.getInstance().init(owner.getApplication(), owner.appKey, id,
                token, owner.isDebug(), owner.config.getReportParams());
        // entranceId becomes StrategyManager's sdkType; the ID becomes StrategySdk's ad id and the
        // sign its track id.
        StrategyManager.getInstance().init(
                owner.appKey, owner.entranceId, id, token, owner.config.getStrategyParams());
        StrategyManager.getInstance().loadStrategy(listener);
        owner.getCallback().onIdReady(id);
    }
}
