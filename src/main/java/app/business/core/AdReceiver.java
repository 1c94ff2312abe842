package app.business.core;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One ad network's adapter, as the mediation wrappers drive it.
 */
public interface AdReceiver {
    void init(Context context, String appId, boolean debug);

    void loadAd(Context context, String placementId, AdEventListener listener, boolean debug);

    void showAd(AdEventListener listener);

    void destroyAd();

    boolean isValid();

    ViewGroup getContextView(int position, AdViewConfig config, AdEventListener listener);
}
