/*
 * Provides empty init and showAd and a null content view, plus a freshness check on loadTime,
 * which the load listener sets and isValid reads.
 */
package app.ads.mineto;

import android.content.Context;
import android.view.ViewGroup;

import app.business.core.AdViewConfig;
import app.business.core.AdReceiver;
import app.business.core.AdEventListener;

/**
 * Base for Mineto adapters. It holds the listener shared with callbacks and the cache age
 * check.
 */
public abstract class AbstractMinetoAd implements AdReceiver {
    protected AdEventListener listener;

    /**
     * Wall-clock milliseconds of the last successful load; while it is zero, the check fails on
     * any current clock.
     */
    long loadTime;
    @Override
    public void init(Context context, String minetoAppId, boolean testAd) {

    }

    @Override
    public void showAd(AdEventListener listener) {

    }

    @Override
    public ViewGroup getContextView(int maxWidth, AdViewConfig config, AdEventListener listener) {
        return null;
    }

    protected boolean isCacheFresh() {
        boolean isFresh = false;
        // 有效期 40分钟
        if (System.currentTimeMillis() - loadTime >= 0 && System.currentTimeMillis() - loadTime < 40 * 60 * 1000) {
            isFresh = true;
        }
        return isFresh;
    }
}
