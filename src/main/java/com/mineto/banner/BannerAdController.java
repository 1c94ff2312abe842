/*
 * Drives a banner ad inside a BannerView. Once the base controller reports a loaded creative, a
 * visibility tracker watches the banner. The first time the banner is reported visible, the
 * controller attaches the creative's web view, may add an AdChoice overlay, fires the impression
 * URLs and notifies the listener. Clicks inside the web view come back here to send click trackers
 * and open the click target. visibilityHandled limits each load to one impression, and trackedIds
 * limits each creative id to one.
 */
package com.mineto.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mineto.AdListener;
import com.mineto.internal.ads.AdChoiceCallback;
import com.mineto.internal.ads.AdChoiceView;
import com.mineto.internal.ads.BaseAdController;
import com.mineto.internal.ads.VisibilityTracker;
import com.mineto.internal.ads.model.AdCreative;
import com.mineto.internal.ads.request.AdSize;
import com.mineto.web.AdWebView;
import com.mineto.web.WebViewCache;
import com.mineto.internal.ads.web.WebViewHost;
import com.mineto.core.AdLauncher;
import com.mineto.core.TrackingReporter;
import com.mineto.internal.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerAdController extends BaseAdController
        implements AdChoiceCallback, VisibilityTracker.Listener<AdCreative> {
    Context context;
    private BannerView bannerView;
    private BannerAdListener listener;
    private VisibilityTracker impressionTracker;
    /**
     * Set by the first visible report after a load and cleared in onAdLoaded, so
     * onVisibilityChanged acts on only one visibility report per load.
     */
    private boolean visibilityHandled;

    /**
     * Creative ids that have already gone through recordImpression. An id seen again is ignored,
     * even after a later reload.
     */
    private List<String> trackedIds = new ArrayList<String>();

    public BannerAdController(Context context, BannerView bannerView, String placementId) {
        super(context, placementId);
        this.context = context;
        this.bannerView = bannerView;
        visibilityHandled = false;
    }

    @Override
    public AdListener getAdListener() {
        return listener;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the impression path only when the creative id is new and the tracker reports this
     * controller as the view's owner, that is, when the owner id equals this object's identity
     * hash. The web view and AdChoice view are attached only here, so the creative goes into the
     * banner when it first becomes visible. Tracking is then dropped so no further visibility
     * reports arrive.
     */
    private void recordImpression(View view, AdCreative ad) {
        if(ad != null && !trackedIds.contains(ad.getId())) {
            // The id is recorded before the owner check, so it counts as tracked even when the
            // owner id does not match.
            trackedIds.add(ad.getId());
            int viewHash = impressionTracker.getOwnerId(view);
            if (viewHash == System.identityHashCode(this)) {
                attachWebView();
                addAdChoice();
                AdLauncher.getInstance(context).reportUrls(getCreative().getImpressionUrls());
                if (getAdListener() != null) {
                    getAdListener().adImpression();
                }
                if(impressionTracker != null) {
                    impressionTracker.untrack(view);
                    impressionTracker.clear();
                }
            }
        }
    }

    /**
     * The overlay is added only when the ad config enables AdChoice.
     */
    private void addAdChoice() {
        if(getConfig().isAdChoiceEnabled()) {
            AdChoiceView adChoice = new AdChoiceView(context);
            adChoice.setAdChoiceCallBack(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Gravity.END
            layoutParams.gravity = 0x00800000 | 0x00000005;
            bannerView.addView(adChoice, layoutParams);
        }
    }

    private void attachWebView() {
        AdWebView webView = WebViewCache.getInstance().get(getCreative().getId());
        // The cached web view for this creative id is reused unless it is missing or flagged as
        // errored. Otherwise a new one is built from the creative's HTML, and a failure there is
        // only logged.
        if (webView == null || webView.isError()) {
            try {
                webView = new AdWebView(context);
                webView.loadHtml(getCreative().getHtml());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (webView != null) {
            // A view can have only one parent, so a cached web view still attached elsewhere is
            // detached before being added to the banner.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            bannerView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setWebViewHost(new WebViewHost() {

                /**
                 * 被点击之后的行为，跳转出去
                 */
                @Override
                public boolean onClick(String url) {
                    // A non-empty click URL on the creative replaces the URL the page reported.
                    if(getCreative() != null &&
                            !TextUtils.isEmpty(getCreative().getClickUrl())) {
                        url = getCreative().getClickUrl();
                    }
                    if(getCreative() != null && getConfig() != null) {
                        // Click trackers go through the same tracking call used for impressions,
                        // and the target is then opened according to the config's click mode. With
                        // no creative or config nothing is reported, but true is still returned.
                        TrackingReporter.getInstance(context).trackImpressions(getCreative().getClickTrackers());
                        AdLauncher.getInstance(context).postRequest(url, getConfig().getClickMode(), getCreative().getClickData());
                        if(getAdListener() != null) {
                            getAdListener().adClicked();
                        }
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public AdSize createAdSize(String placement) {
        // Banner requests always ask for a 320 by 50 creative.
        return new AdSize(placement, 320, 50);
    }

    @Override
    public void onAdResult(VisibilityTracker.Result<Object> result) {

    }

    @Override
    public void onAdLoaded() {
        // Starts a fresh tracker on each load. Any previous tracker first stops watching the
        // banner, and visibilityHandled is cleared so the next visible report counts again.
        if(impressionTracker == null || bannerView != null) {
            if(impressionTracker != null) {
                impressionTracker.untrack(bannerView);
                impressionTracker.clear();
            }
            impressionTracker = new VisibilityTracker(context);
            impressionTracker.setListener(this);
            impressionTracker.track(bannerView, getCreative());
            visibilityHandled = false;
        }
    }

    @Override
    public void onVisibilityChanged(Map<View, AdCreative> visibleViews, Map<View, AdCreative> invisibleViews) {
        // The flag is set inside the loop, so every view in this one report is passed on, but
        // later reports for the same load are skipped.
        if (isLoaded() && !visibilityHandled) {
            if (visibleViews != null && visibleViews.size() > 0) {
                for(View view : visibleViews.keySet()) {
                    visibilityHandled = true;
                    recordImpression(view, visibleViews.get(view));
                }
            }
        }
    }

    /**
     * Opens the privacy link through reportUrls when privacy data exists.
     */
    @Override
    public void onAdChoiceClicked() {
        if(getPrivacy() != null) {
            AdLauncher.getInstance(context).reportUrls(getPrivacy().getLink());
        }
    }

    /**
     * The AdChoice size and text come from the privacy data, falling back to 0 or an empty
     * description when there is none.
     */
    @Override
    public int getWidth() {
        return getPrivacy() != null ? getPrivacy().getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return getPrivacy() != null ? getPrivacy().getHeight() : 0;
    }

    @Override
    public String getDescription() {
        return getPrivacy() != null ? getPrivacy().getDescription() : "";
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }



}
