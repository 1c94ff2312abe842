package app.api;

import org.json.JSONObject;

/** Hears the answer of a strategy request: the services' configs, or why there is none. */
public interface StrategyResultListener {
    void onStrategySuccess(JSONObject json, int strategyType);

    void onStrategyError(String error, int strategyType);
}
