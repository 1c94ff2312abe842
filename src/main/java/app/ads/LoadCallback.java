/*
 * Load listener that StrategyManager.init registers with StrategySdk. Only a load failure is acted
 * on: the invokeOrder string is passed to AppsFlyerTracker.onSourceChanged.
 */
package app.ads;

class LoadCallback implements LoadCallbackBase {

    final StrategyManager outer;

    LoadCallback(StrategyManager outer) {
        this.outer = outer;
    }
    @Override
    @SuppressWarnings("unused")
    public void onLoadStart(String invokeOrder) {

    }

    @Override
    @SuppressWarnings("unused")
    public void onLoadProgress(String invokeOrder) {

    }

    @Override
    @SuppressWarnings("unused")
    public void onLoadCancel(String invokeOrder) {

    }

    @Override
    @SuppressWarnings("unused")
    public void onLoadFailed(String invokeOrder) {
        AppsFlyerTracker.getInstance().onSourceChanged(invokeOrder);
    }
}
