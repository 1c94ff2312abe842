/*
 * WebView for ad pages that reports load progress to a WebHost and a PageListener. The constructor
 * applies settings and installs HostWebViewClient, which reads and sets the package-private host,
 * listener and hasError fields and calls back into handleUrlOverride and showError. hasError is
 * cleared when a load starts through loadUrl or reload and set by showError. A Context that
 * implements WebHost becomes the host automatically, and setWebViewHost can replace it.
 */
package com.mineto.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mineto.url.UrlBuilder;
import com.mineto.internal.util.Logger;

public class AdWebView extends WebView {

    /**
     * Receives URL handling, load start, page loaded and error calls; may be null.
     */
    WebHost host;

    PageListener listener;

    /**
     * 是否加载出错
     */
    boolean hasError;

    public AdWebView(Context context) {
        super(context);
        initSettings();
    }

    public AdWebView(Context context, final PageListener listener) {
        this(context);
        // listener is assigned after initSettings has run, so it is null during setup.
        this.listener = listener;
    }

    /**
     * 由host处理或交给外部应用打开的url返回true
     */
    final boolean handleUrlOverride(WebView view, String url) {
        final Context context = getContext();
        // While the Activity is finishing nothing is handled here and the WebView keeps the
        // navigation.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        Logger.log("web", "handleOverrideUrlLoading " + url);
        // The host gets first refusal; a true result ends the handling.
        if (host != null && host.handleUrl(url)) {
            return true;
        }
        // Only URLs not starting with http, a prefix that also covers https, leave the WebView
        // through an ACTION_VIEW intent; NEW_TASK is needed when the context is not an Activity.
        if (!url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.logError(e);
            }
            // true is returned even when no activity could start, so the WebView never tries to
            // load a non-http URL itself.
            return true;
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Alpha 00 makes the background fully transparent.
        setBackgroundColor(Color.parseColor("#00ffffff"));
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setSupportZoom(false);
        //启用H5 appcache
        webSettings.setAppCacheEnabled(true);
        //启用H5 DOMStore特性
        webSettings.setDomStorageEnabled(true);
        //启用图片自动加载
        webSettings.setBlockNetworkImage(false);

        // 设置自动加载图片的兼容代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below KITKAT the else branch turns automatic image loading off.
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Host detection comes after the client is set, and setWebViewHost can override it later.
        setWebViewClient(new HostWebViewClient(this));
        if (getContext() instanceof WebHost) {
            host = (WebHost) getContext();
        }
    }

    /**
     * 标记加载出错并中断加载，通知host
     */
    final void showError() {
        hasError = true;
        // hasError is set before stopping, so any later onPageFinished sees the error.
        stopLoading();

        if (host != null) {
            host.onError();
        }
    }

    public void loadHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            // Null base URL; empty or null HTML is ignored and hasError is left as it was.
            super.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    public boolean isError() {
        return hasError;
    }

    @Override
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            hasError = false;
            if(host!=null){
                host.onLoadStart();
            }
            Logger.log("webView load url:" + url);
            // UrlBuilder.toSchemeUrl rewrites the scheme before loading, so http may become https.
            super.loadUrl(UrlBuilder.toSchemeUrl(url));
        }
    }

    @Override
    public void reload() {
        super.reload();
        // hasError is cleared after super.reload returns; onPageStarted also clears it.
        hasError = false;
        Logger.log("web", "reload page");
    }


    public void setWebViewHost(WebHost host) {
        this.host = host;
    }

}
