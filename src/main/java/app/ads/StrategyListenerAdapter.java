/*
 * Bridges the startup strategy load to StrategyManager's state. On a successful response it stores
 * the per-service JSON sections in StrategyManager's fields and passes one section to
 * EventReporter. It then signals the StrategyReadyListener.
 */
package app.ads;

import org.json.JSONObject;

import app.api.StrategyResultListener;

class StrategyListenerAdapter implements StrategyResultListener {

    final StrategyManager outer;
    final StrategyReadyListener listener;

    StrategyListenerAdapter(StrategyManager outer, StrategyReadyListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onStrategySuccess(JSONObject json, int serviceId) {
        // A null response changes nothing and doesn't call onReady. Errors are ignored as well, so
        // the ready listener hears only of success.
        if (json != null) {
            // optJSONObject gives null for a missing or non-object key, so a field can be null
            // even after success. Every success overwrites all five fields.
            outer.service221Config = json.optJSONObject("service_221");
            outer.service207Config = json
                    .optJSONObject("service_207");
            outer.service229Config = json
                    .optJSONObject("service_229");
            outer.service217Config = json
                    .optJSONObject("service_217");
            outer.service225Config = json
                    .optJSONObject("service_225");

            // Called even when the section is absent, in which case it receives null.
            EventReporter.getInstance()
                    .applyConfig(json.optJSONObject("service_201"));

            if (listener != null) {
                listener.onReady();
            }
        }
    }

    @Override
    public void onStrategyError(String error, int serviceId) {

    }
}
