package com.mineto.strategy;

import org.json.JSONObject;

/**
 * The SDK's strategy: the hosts that replace the built-in ones (empty keeps them), timeouts, the
 * interstitial's close countdown, whether ads may be served and whether https is used.
 */
public class StrategyConfig {
    private final JSONObject json;

    StrategyConfig(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    JSONObject toJson() {
        return json;
    }

    public String getServiceHost() {
        return json.optString("service_host");
    }

    public String getApiHost() {
        return json.optString("api_host");
    }

    public String getInfoHost() {
        return json.optString("info_host");
    }

    public String getFlowHost() {
        return json.optString("flow_host");
    }

    public int getConnectTimeout() {
        return json.optInt("connect_timeout", 5000);
    }

    public int getReadTimeout() {
        return json.optInt("read_timeout", 5000);
    }

    public int getCloseCountdown() {
        return json.optInt("close_countdown", 3);
    }

    boolean isUsable() {
        return json.optBoolean("usable", true);
    }

    boolean isHttps() {
        return json.optBoolean("https", false);
    }
}
