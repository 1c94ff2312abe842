/*
 * Turns ad actions into platform actions: it starts the interstitial activity with the ad's data,
 * opens links in the browser or the Play Store, renders HTML bodies into cached web views, and
 * hands tracking URLs and pixels to TrackingReporter and ImageLoader. One shared instance holds
 * the application context, so calls from any screen use the same context.
 */
package com.mineto.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mineto.internal.ads.model.AdConfig;
import com.mineto.internal.ads.model.AdCreative;
import com.mineto.internal.ads.model.AdPrivacy;
import com.mineto.redirect.RedirectConfig;
import com.mineto.redirect.RedirectHandler;
import com.mineto.web.AdWebView;
import com.mineto.web.PageListener;
import com.mineto.web.WebViewCache;
import com.mineto.image.ImageLoader;
import com.mineto.url.UrlBuilder;
import com.mineto.internal.util.AppInfo;
import com.mineto.internal.util.Logger;
import com.mineto.internal.util.MarketOpener;
import com.mineto.interstitial.InterstitialAdActivity;
import com.mineto.interstitial.InterstitialAdEvents;
import com.mineto.interstitial.InterstitialAdManager;

import java.util.List;

public class AdLauncher {
    private Context context;
    private static volatile AdLauncher instance;

    private AdLauncher(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's application context is
     * kept, and later context arguments are ignored.
     */
    public static AdLauncher getInstance(Context context) {
        if (instance == null) {
            synchronized(AdLauncher.class) {
                if (instance == null) {
                    instance = new AdLauncher(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public void showInterstitial(AdCreative creative, AdConfig config, AdPrivacy privacy, InterstitialAdEvents listener) {
        Intent intent = new Intent(this.context, InterstitialAdActivity.class);
        intent.setFlags(268435456);

        try {
            intent.putExtra("ad_creative", creative);
            intent.putExtra("ad_config", config);
            intent.putExtra("ad_privacy", privacy);
            // The listener is registered under the creative's ID before the activity starts, so
            // the entry already exists once the activity runs; the catch removes it again, so a
            // failed launch leaves no entry behind. creative must be non-null, as its ID is read
            // here and in the catch.
            InterstitialAdManager.getInstance().putAd(creative.getId(), listener);
            this.context.startActivity(intent);
        } catch (Exception e) {
            Logger.errorThrowable(e);
            InterstitialAdManager.getInstance().removeAd(creative.getId());
        }

    }

    public void openUrl(String url) {
        AppInfo.openUrl(this.context, url);
    }

    public void openStore(String url, int pkgCategory, String pkgName) {
        if (pkgCategory == 1 && !TextUtils.isEmpty(pkgName)) {
            RedirectConfig config = new RedirectConfig(this.context, url);
            RedirectHandler redirect = new RedirectHandler(config, new RedirectListener(this));
            redirect.start();
            String uri = !TextUtils.isEmpty(pkgName) ? "https://play.google.com/store/apps/details?id=" + pkgName : url;
            MarketOpener.open(this.context, uri, true);
        } else {
            AppInfo.openUrl(this.context, url);
        }

    }

    public void postRequest(String url, String body, PageListener listener) {
        try {
            // The body is rendered into a new AdWebView and kept in WebViewCache under url, so the
            // prepared view can be looked up by that key later; failures are only logged.
            AdWebView webView = new AdWebView(this.context, listener);
            webView.loadHtml(body);
            WebViewCache.getInstance().put(url, webView);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }

    }

    /** A click: clickMode "1" leads to the store for pkgName, any other to the url in the browser. */
    public void postRequest(String url, String clickMode, String pkgName) {
        if ("1".equals(clickMode)) {
            openStore(url, 1, pkgName);
        } else {
            openUrl(url);
        }
    }

    public void reportUrls(List<String> reportUrls) {
        TrackingReporter.getInstance(this.context).track(reportUrls);
    }

    public boolean isWithinTime(int timeoutMin, long sTime) {
        long newTime = System.currentTimeMillis();
        // Minutes become milliseconds: timeoutMin 5 gives 300000, so a start 200000 ms ago is
        // within time and one 300001 ms ago is not.
        return timeoutMin * 60 * 1000 >= newTime - sTime;
    }

    public void sendPixel(String pixel) {
        // No view is given, so nothing is shown; since ImageRequest reads its disk cache first, a
        // pixel URL already saved there is not fetched again.
        ImageLoader.getInstance(this.context).request(UrlBuilder.toSchemeUrl(pixel)).display((ImageView)null);
    }
}
