/*
 * Runs one placement ad request at a time and relays its outcome to a LoadListener. Builder
 * collects the context, placement id, slot, source map and listener. load marks the slot as
 * loading, arms a 60 second timeout on the main thread, wires a PlacementAdListener and starts the
 * request. The state lives as an int in Builder.loadState: 0 new, 1 loading, 2 loaded, 3 failed, 4
 * timed out. A generation counter lets results from a request that a later load replaced be
 * dropped.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.business.core.MainThread;

public class AdPreloader {
    Builder builder;
    private final long retryIntervalMs = 1000L;
    private final long timeoutMs = 60000L;
    /**
     * The timeout message reports currentTimeoutMs / 1000 whole seconds, so 60000 ms shows as 60.
     */
    long currentTimeoutMs = timeoutMs;
    /**
     * Volatile so that a callback thread comparing its captured generation sees the newest value
     * written by load.
     */
    private volatile int loadGeneration;
    /**
     * There is one Runnable instance per preloader, so cancelTimeout removes exactly the pending
     * task that scheduleTimeout posted.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AdEventLogger.logAdFailure("adError", builder.adSlot.getAdUnitId(), "\u52a0\u8f7d\u8d85\u8fc7" + (currentTimeoutMs / 1000) + "s,\u53ef\u4ee5\u91cd\u65b0\u52a0\u8f7d\u8fd9\u4e2a\u5e7f\u544a\uff01", null, builder.adSlot.getAdIds());
            // This only sets the state and does not stop the request. A later onAdLoaded or
            // onAdFailed of the same request still sets 2 or 3 and calls the listener.
            builder.loadState = 4;
        }
    };

    AdPreloader(Builder builder) {
        this.builder = builder;
    }

    private void scheduleTimeout(long timeoutMs) {
        MainThread.postDelayed(timeoutTask, timeoutMs);
    }

    final void cancelTimeout() {
        MainThread.removeCallbacks(timeoutTask);
    }

    public void load() {
        // An empty or null placement id makes load do nothing: no state change, no listener call
        // and no log.
        if (!TextUtils.isEmpty(builder.placementId)) {
            // While a request is in flight, a second load only logs in debug mode. In state 0, 2,
            // 3 or 4 a new request starts.
            if (builder.loadState == 1) {
                if (AdRequestManager.getInstance().isDebug()) {
                    DebugLog.error("preload:" + Arrays.toString(builder.adSlot.getAdIds()) + " | " + builder.placementId + " | " + "ads is loading");
                }
            } else {
                builder.loadState = 1;
                // Each request captures its own generation. After a timeout, a reload bumps the
                // counter, so late results of the timed-out request fail the checks below and are
                // ignored.
                final int generation = ++loadGeneration;
                // The timeout is armed before the request is built, so it also counts the setup
                // and the onLoadStart call below.
                scheduleTimeout(currentTimeoutMs);
                final PlacementAdRequest build = new PlacementAdRequest(builder.context, builder.placementId);
                build.setAdSourceMap(builder.adSourceMap);
                build.setListener(new PlacementAdListener() {
                    @Override
                    public void onAdLoaded(final AdAdapter ad, final List<AdFailure> adFailures) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Cancelling first stops the pending timeout task from later overwriting
                        // the loaded state with 4.
                        cancelTimeout();
                        AdEventLogger.logOverAllAd("adLoaded", ad, "Part Of The Failure Details:", adFailures);
                        builder.loadState = 2;
                        // Load results reach the listener through a main-thread post. Impression,
                        // click, close and reward events below are forwarded directly on the
                        // thread the request calls them on.
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                if (builder.listener != null) {
                                    builder.listener.onAdLoaded(ad, adFailures);
                                }
                            }
                        });

                    }

                    @Override
                    public void onAdFailed(final List<AdFailure> failureList) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        cancelTimeout();
                        AdEventLogger.logAdFailure("adError", builder.adSlot.getAdUnitId(), "Failure Details\uff1a", failureList, builder.adSlot.getAdIds());
                        builder.loadState = 3;
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                if (builder.listener != null) {
                                    builder.listener.onAdFailed(failureList);
                                }
                            }
                        });
                    }

                    // Opened and left-application events are only logged, never forwarded to the
                    // listener.
                    @Override
                    public void onAdOpened(AdAdapter ad) {
                        AdEventLogger.logOverAllAd("adOpened", ad, "", null);
                    }

                    @Override
                    public void onAdImpression(AdAdapter ad) {
                        AdEventLogger.logOverAllAd("adImpression", ad, "", null);
                        if (builder.listener != null) {
                            builder.listener.onAdImpression(ad);
                        }
                    }

                    @Override
                    public void onAdClicked(AdAdapter ad) {
                        AdEventLogger.logOverAllAd("adClicked", ad, "", null);
                        if (builder.listener != null) {
                            builder.listener.onAdClicked(ad);
                        }
                    }

                    @Override
                    public void onAdClosed(AdAdapter ad) {
                        AdEventLogger.logOverAllAd("adClosed", ad, "", null);
                        if (builder.listener != null) {
                            builder.listener.onAdClosed(ad);
                        }
                    }

                    @Override
                    public void onAdLeftApplication(AdAdapter ad) {
                        AdEventLogger.logOverAllAd("adLeftApplication", ad, "", null);
                    }

                    @Override
                    public void onRewardedVideoCompleted(AdAdapter ad) {
                        AdEventLogger.logOverAllAd("rewardedVideoCompleted", ad, "", null);
                        if (builder.listener != null) {
                            builder.listener.onRewardedVideoCompleted(ad);
                        }
                    }
                });
                build.setAdSlot(builder.adSlot);
                // onLoadStart is called before execute, so it precedes the load results this
                // request posts through MainThread.
                if (builder.listener != null) {
                    builder.listener.onLoadStart(builder.adSlot.getAdUnitId(), builder.placementId, builder.adSlot.getAdIds());
                }
                AdEventLogger.logAdInfo("adRequest", builder.adSlot.getAdUnitId(), builder.placementId, builder.adSlot.getAdIds());
                build.execute();
            }
        }
    }

    /**
     * Holds the settings and the mutable loadState, which AdPreloader reads and writes directly
     * through package access. Every build call wraps this same Builder, so preloaders built from
     * one Builder share a single load state.
     */
    public static class Builder {
        Context context;
        String placementId;
        AdSlotConfig adSlot;
        LoadListener listener;
        Map<String, AdAdapter> adSourceMap;
        int loadState;

        public Builder(Context context) {
            this.context = context;
            // 0 means no load has been started yet.
            this.loadState = 0;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setAdSlot(AdSlotConfig adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setAdSourceMap(Map<String, AdAdapter> adSourceMap) {
            this.adSourceMap = adSourceMap;
            return this;
        }

        public Builder setListener(LoadListener listener) {
            this.listener = listener;
            return this;
        }

        public AdPreloader build() {
            return new AdPreloader(this);
        }
    }
}
