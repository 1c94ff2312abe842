package app.api;

import app.ads.ServiceConfig;

/** Hears a config request: one parsed config per service asked for, or why there is none. */
public interface ServiceConfigListener {
    void onConfigReady(ServiceConfig config);

    void onConfigError(String error, int strategyType);
}
