package com.pribelio.videoeffecs.application;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dorvatia.logcat.AnalyticsHelper;

import app.ads.AdAdapter;
import app.ads.AdFailure;
import app.ads.AdPreloader;
import app.ads.AdRequestManager;
import app.ads.AdSettings;
import app.ads.AdSlotConfig;
import app.ads.BusinessCallback;
import app.ads.BusinessConfig;
import app.ads.BusinessLib;
import app.ads.FacebookInterstitialAd;
import app.ads.LoadListener;
import app.ads.PriorityRequestConfig;
import app.ads.ReportParams;
import app.ads.RequestListener;
import app.ads.StrategyParams;
import app.ads.VungleInterstitialAdapter;

import org.dorvatia.lib.slideshow.application.SsApplication;

/**
 * The app's Application: the slideshow library's start-up, then the ad stack (AdRequestManager
 * with this app's ad settings). The editors call loadInterstitialAd when they open and
 * BackAdCounter on every second exit; the interstitial shows once a network has loaded it. saved
 * tells whether the last edit has been exported.
 */
public class VApplication extends SsApplication implements AdSettings, RequestListener, BusinessConfig, BusinessCallback {

    /** The ad and report servers are placeholder hosts (.invalid never resolves). */
    static final String AD_SERVER = "ads.invalid";

    public static boolean saved = false;

    static final String INTERSTITIAL_PLACEMENT = "editor";
    static final String INTERSTITIAL_UNIT = "editor_ins";
    static final int INTERSTITIAL_AD_ID = 201;

    @Override
    public void onCreate() {
        super.onCreate();
        BusinessLib.getInstance().init(this, this, this, null, false);
        AnalyticsHelper.getInstance().init(this);
        AdRequestManager.getInstance().init(this, this, this, false, false);
    }

    public void loadInterstitialAd(Activity activity) {
        AdSlotConfig slot = new AdSlotConfig();
        slot.setAdUnitId(INTERSTITIAL_UNIT);
        slot.setAdIds(INTERSTITIAL_AD_ID);
        Map<String, AdAdapter> sources = new LinkedHashMap<>();
        sources.put("facebook", new FacebookInterstitialAd());
        sources.put("vungle", new VungleInterstitialAdapter());
        new AdPreloader.Builder(activity).setPlacementId(INTERSTITIAL_PLACEMENT).setAdSlot(slot)
                .setAdSourceMap(sources).setListener(new InterstitialListener()).build().load();
    }

    /** Shows the loaded interstitial, also when the screen that asked for it is leaving (exit ads). */
    static final class InterstitialListener implements LoadListener {

        @Override
        public void onLoadStart(String adUnitId, String placementId, int[] adIds) {
        }

        @Override
        public void onAdLoaded(AdAdapter ad, List<AdFailure> adFailures) {
            ad.showAd();
        }

        @Override
        public void onAdFailed(List<AdFailure> failureList) {
        }

        @Override
        public void onAdImpression(AdAdapter ad) {
        }

        @Override
        public void onAdClicked(AdAdapter ad) {
        }

        @Override
        public void onAdClosed(AdAdapter ad) {
        }

        @Override
        public void onRewardedVideoCompleted(AdAdapter ad) {
        }
    }

    @Override
    public String getAppKey() {
        return getPackageName();
    }

    @Override
    public String getDisplayIoId() {
        return null;
    }

    @Override
    public String getVungleId() {
        return getPackageName();
    }

    @Override
    public String getMinetoId() {
        return null;
    }

    @Override
    public String getMoPubId() {
        return null;
    }

    @Override
    public String getTcashId() {
        return null;
    }

    @Override
    public String getIronSourceId() {
        return null;
    }

    @Override
    public String getUnityAdsId() {
        return null;
    }

    @Override
    public String[] getChartBoostKeys() {
        return null;
    }

    @Override
    public PriorityRequestConfig getPriorityConfig() {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return "1";
    }

    // BusinessConfig: this app's keys; no network key of its own beyond the AdSettings ones.
    @Override public String getUserKey() { return getPackageName(); }
    @Override public int getEntranceId() { return 1; }
    @Override public int[] getPurchaseServiceIds() { return null; }
    @Override public int[] getServiceIds() { return new int[] {INTERSTITIAL_AD_ID}; }
    @Override public String getUnityGameId() { return null; }
    @Override public String getDisplayIoKey() { return null; }
    @Override public String getTCashKey() { return null; }
    @Override public String getVungleKey() { return getVungleId(); }
    @Override public String getIronSourceKey() { return null; }
    @Override public String getMopubKey() { return null; }
    @Override public String getMinetoKey() { return null; }

    @Override
    public ReportParams getReportParams() {
        return new ReportParams() {
            @Override public String getReportUrl() { return "http://" + AD_SERVER + "/report"; }
            @Override public String getHttpPrefix() { return "http://"; }
            @Override public String getHostPrefix() { return AD_SERVER; }
        };
    }

    @Override
    public StrategyParams getStrategyParams() {
        return new StrategyParams() {
            @Override public String firstKey() { return "http://" + AD_SERVER + "/strategy"; }
            @Override public String secondKey() { return getPackageName(); }
            @Override public String thirdKey() { return getPackageName(); }
        };
    }

    // BusinessCallback: the app's own activities are those of its package; the rest is not used here.
    @Override public boolean isOwnTask(String taskAffinity) { return getPackageName().equals(taskAffinity); }
    @Override public void onFirstActivityCreated(Activity activity) { }
    @Override public void onLauncherActivityCreated(Activity activity) { }
    @Override public void onAppOpen() { }
    @Override public void onForeground() { }
    @Override public void onBackground() { }
    @Override public void onActivityDestroyed(Activity activity) { }
    @Override public void onInstallConversionDataLoaded(Map<String, String> conversionData) { }
    @Override public void onInstallConversionFailure(String error) { }
    @Override public void onAppOpenAttribution(Map<String, String> attributionData) { }
    @Override public void onAttributionFailure(String error) { }
    @Override public void onIdReady(String advertisingId) { }
}
