/*
 * Runnable that attaches an AdListener to a prepared AdView, reports the request and then starts
 * the load. On success the view is detached from any old parent, stored on the owning adapter with
 * a recorded load time and handed to the listener. On failure the error is reported and the view's
 * listener is cleared before the view is destroyed.
 */
package app.ad;

import android.view.ViewGroup;
import android.view.ViewParent;

import app.business.core.AdLoadError;
import app.business.core.AdEventListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class BannerLoadTask
        implements Runnable {
    final AdMobBannerAdapter owner;
    final AdView adView;
    final AdEventListener listener;
    final String adUnitId;
    final AdRequest request;

    BannerLoadTask(AdMobBannerAdapter owner, AdView adView, AdEventListener listener, String adUnitId, AdRequest request) {
        this.owner = owner;
        this.adView = adView;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public void run() {
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null)
                    listener.onAdError(new AdLoadError(AdUtils.errorMessage(errorCode), String.valueOf(errorCode)));
                // The listener is cleared before destroy so this view sends no further callbacks.
                adView.setAdListener(null);
                adView.destroy();
            }

            @Override
            public void onAdLeftApplication() {
                if (listener != null)
                    listener.onAdLeftApplication();

            }

            @Override
            public void onAdLoaded() {
                // Detaching from an old parent lets the receiver of onAdLoaded add the view to its
                // own layout.
                ViewParent viewParent = adView.getParent();
                if (viewParent != null && (viewParent instanceof ViewGroup)) {
                    ((ViewGroup) viewParent).removeView(adView);
                }
                // The owner takes this view only when a listener exists; otherwise the loaded view
                // is neither stored nor reported.
                if (listener != null) {
                    owner.adView = adView;
                    owner.recordLoadTime();
                    listener.onAdLoaded(adView);
                }
            }

            // Opening the ad is reported to the listener as a click.
            @Override
            public void onAdOpened() {
                if (listener != null)
                    listener.onAdClicked();
            }
        });

        // onAdRequested fires before loadAd is called.
        if (listener != null)
            listener.onAdRequested(adUnitId);
        adView.loadAd(request);
    }
}
