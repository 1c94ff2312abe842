package app.api;

import app.ads.AdConfig2;

/** Hears a config request: one parsed config per service asked for, or why there is none. */
public interface AdSize2 {
    void onConfigReady(AdConfig2 config);

    void onConfigError(String error, int strategyType);
}
