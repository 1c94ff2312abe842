package app.ads;

import org.json.JSONObject;

/** Hears a StrategyTask: the strategy JSON with its type (1 server, 0 cache, 2 stale local), or the error. */
public interface ResponseCallbackBase {
    void onStrategyReceived(JSONObject json, int strategyType);

    void onStrategyError(StrategyRequestError error, int strategyType);
}
