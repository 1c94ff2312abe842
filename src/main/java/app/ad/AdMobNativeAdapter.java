/*
 * Loads a single unified native ad through an AdLoader and renders it into app-supplied layouts.
 * loadAd must run first: it saves the Context that getContextView uses to inflate views, and the
 * ad it stores in nativeAd is what getContextView binds and destroyAd releases. Building the
 * loader and sending the request happen inside a Runnable handed to MainThread.post, and SDK
 * callbacks are relayed to the AdEventListener. Each getContextView call builds a fresh view tree,
 * registers its asset views with a UnifiedNativeAdView and routes taps on the configured touch
 * views to the call-to-action view.
 */
package app.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.business.core.AdViewConfig;
import app.business.core.AdLoadError;
import app.business.core.AdEventListener;
import app.business.core.NativeAd;
import app.business.core.MainThread;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads one unified native ad and binds it into the layouts that AdViewConfig names.
 */
public class AdMobNativeAdapter extends BaseAdMobAdapter {
    /**
     * Supplies the AdChoices placement that loadAd reads.
     */
    private NativeAd adConfig;
    /**
     * Set only by the load callback, and only when a listener was given; while it is null,
     * getContextView returns null and destroyAd does nothing.
     */
    UnifiedNativeAd nativeAd;
    /**
     * Saved by loadAd and used by getContextView to inflate layouts and to build MediaView and
     * UnifiedNativeAdView, so getContextView needs a prior loadAd.
     */
    private Context context;

    public AdMobNativeAdapter(NativeAd adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void destroyAd() {
        // The null check runs now, but destroy runs inside the posted Runnable and reads nativeAd
        // at that point.
        if (this.nativeAd != null)
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    nativeAd.destroy();
                }
            });
    }

    @Override
    public ViewGroup getContextView(int position, AdViewConfig config, final AdEventListener listener) {
        if (nativeAd == null)
            return null;

        final ViewGroup contextView = (ViewGroup) View.inflate(context, config.getContextViewId(), null);
        ViewGroup nativeView = (ViewGroup) View.inflate(context, config.getAdMobUnifiedViewId(), null);
        // Because nativeView sits under contextView by way of adView and nativeContainer, the
        // findViewById calls on contextView below also reach views inside nativeView.
        ViewGroup nativeContainer = (ViewGroup) contextView.findViewById(config.getAdMobUnifiedContainerId());
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        adView.addView(nativeView);
        nativeContainer.addView(adView);
        ViewGroup mediaContainer = (ViewGroup) contextView.findViewById(config.getMediaViewContainer());
        ImageView iconView = (ImageView) contextView.findViewById(config.getIconView());
        TextView headlineView = (TextView) contextView.findViewById(config.getHeadlineView());
        TextView bodyView = (TextView) contextView.findViewById(config.getBodyView());
        final View callToActionView = contextView.findViewById(config.getCallToActionView());

        // A MediaView is created only when the config's media container exists, and the container
        // is emptied first so it holds just this one view.
        MediaView mediaView = null;
        if (mediaContainer != null) {
            mediaView = new MediaView(context);
            mediaContainer.removeAllViews();
            mediaContainer.addView(mediaView);
        }
        if (mediaView != null)
            adView.setMediaView(mediaView);

        adView.setHeadlineView(headlineView);

        adView.setBodyView(bodyView);

        adView.setIconView(iconView);

        adView.setCallToActionView(callToActionView);

        // Each asset view was registered above, so these getters return the looked-up views; an id
        // that is not found leaves the view null and that asset is skipped.
        if (adView.getHeadlineView() != null)
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (adView.getBodyView() != null)
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        // The call-to-action view may be any View, and its text is set only when it is a TextView.
        if (adView.getCallToActionView() != null && (adView.getCallToActionView() instanceof TextView))
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (adView.getIconView() != null && nativeAd.getIcon() != null)
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

        // setNativeAd runs only after every asset view has been registered with adView.
        adView.setNativeAd(nativeAd);

        // At any position other than 0, headline, body and icon are made non-clickable while the
        // call-to-action view stays clickable, so position 2 leaves only the call-to-action and
        // the touch views clickable.
        if (position != 0 && headlineView != null)
            headlineView.setClickable(false);
        if (position != 0 && bodyView != null)
            bodyView.setClickable(false);
        if (position != 0 && iconView != null)
            iconView.setClickable(false);

        if (callToActionView != null)
            callToActionView.setClickable(true);

        // Touch views forward their clicks to the call-to-action view
        for (Integer id : config.getTouchView(position)) {
            // Each touch view is also registered as the advertiser view, so with several ids
            // adView keeps the last one in the list.
            contextView.findViewById(id).setClickable(true);
            adView.setAdvertiserView(contextView.findViewById(id));
            contextView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The config's own click listener runs only after the tap is forwarded to a
                    // non-null call-to-action view; with no call-to-action view a tap does
                    // nothing.
                    if (callToActionView != null) {
                        callToActionView.performClick();
                        if (config.getOnClickListener() != null)
                            config.getOnClickListener().onClick(view);
                    }
                }
            });
        }

        // The caller receives whatever config.setView returns for this tree and position, cast to
        // ViewGroup.
        return (ViewGroup) config.setView(contextView, position);
    }

    @Override
    public void loadAd(final Context context, final String adUnitId, final AdEventListener listener, boolean testMode) {
        // Must be stored before getContextView is called.
        this.context = context;
        NativeAdOptions adOptions;
        // Any value other than the four AdChoices corner constants falls to the default builder,
        // which sets no placement.
        switch (adConfig.getNativeAdOptions()) {
            case NativeAdOptions.ADCHOICES_TOP_LEFT:
                adOptions = new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                        .build();
                break;
            case NativeAdOptions.ADCHOICES_TOP_RIGHT:
                adOptions = new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build();
                break;
            case NativeAdOptions.ADCHOICES_BOTTOM_LEFT:
                adOptions = new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                        .build();
                break;
            case NativeAdOptions.ADCHOICES_BOTTOM_RIGHT:
                adOptions = new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                        .build();
                break;
            default:
                adOptions = new NativeAdOptions.Builder().build();
        }
        // Loader construction, loadAd and the onAdRequested callback all run inside this Runnable
        // handed to MainThread.post.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        // OnUnifiedNativeAdLoadedListener implementation.
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // With a null listener the loaded ad is dropped: nativeAd keeps its
                            // old value and no load time is recorded.
                            if (listener != null) {
                                nativeAd = unifiedNativeAd;
                                recordLoadTime();
                                listener.onAdLoaded(unifiedNativeAd);
                            }
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if (listener != null)
                                listener.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (listener != null)
                                listener.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            // The SDK's int code is reported as text from AdUtils.errorMessage and
                            // as its decimal string, so 3 gives "no fill" and "3".
                            if (listener != null)
                                listener.onAdError(new AdLoadError(AdUtils.errorMessage(i), String.valueOf(i)));
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            if (listener != null)
                                listener.onAdImpression();
                        }

                        // The plain loaded event is not relayed; onUnifiedNativeAdLoaded above
                        // reports the load together with the ad.
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    }).withNativeAdOptions(adOptions).build();

                // In test mode the request names this device by AdUtils.androidIdMd5, which may
                // return "emulator" or null.
                if (testMode) {
                    adLoader.loadAd(new AdRequest.Builder()
                            .addTestDevice(AdUtils.androidIdMd5(context))
                            .build());
                } else {
                    adLoader.loadAd(new AdRequest.Builder()
                            .build());
                }
                // onAdRequested fires after loadAd has been called on the loader.
                if (listener != null)
                    listener.onAdRequested(adUnitId);
            }
        });
    }
}
