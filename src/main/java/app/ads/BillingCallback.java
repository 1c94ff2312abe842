/*
 * Strategy-config hook handed to the billing service; each request is forwarded to StrategyManager
 * with the caller's listener, and the SDK-type filter is applied.
 */
package app.ads;

import app.api.StrategyResultListener;
import app.api.StrategyConfigCallback;

class BillingCallback implements StrategyConfigCallback {
    final BillingManager manager;

    BillingCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void getStrategyJsonConfig(StrategyResultListener caller, int strategyId) {
        StrategyManager.getInstance().requestStrategy(caller, false, strategyId);
    }
}
