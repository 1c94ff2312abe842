/*
 * Translates WebViewClient events into calls on its AdWebView. onPageStarted clears the loaded
 * flag and hasError, and onReceivedError marks the failure through showError. onPageFinished then
 * either reports the first clean finish to the host as onPageLoaded or repeats showError. Both
 * forms of shouldOverrideUrlLoading delegate to handleUrlOverride.
 */
package com.mineto.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mineto.internal.util.Logger;

class HostWebViewClient extends WebViewClient {

    final AdWebView host;

    /**
     * Set on the first clean finish after a start, so onPageLoaded is sent at most once until
     * onPageStarted clears it.
     */
    private boolean loaded = false;


    HostWebViewClient(AdWebView host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (host.listener != null) {
            // listener.onLoaded fires on every finish, failed loads included.
            host.listener.onLoaded();
        }
        // Non-short-circuit |; both operands are plain field reads, so it acts like ||.
        if (loaded | host.hasError) {
            if (host.hasError) {
                // showError runs again here, so host.onError can be reached twice for one failed
                // load.
                host.showError();
            }
        } else {
            loaded = true;
            if (host.host != null) {
                host.host.onPageLoaded();
                Logger.log("webview", "host loadPageCompleted :" + url);
            }
        }
        Logger.log("webview", "onPageFinished :" + url + " mHasLoaded:" + loaded + " mHasError:" + host.hasError);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.log("webview onPageStarted :" + url);
        loaded = false;
        host.hasError = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any error on this older callback marks the page failed, without the main-frame check
        // used below.
        host.showError();
        Logger.log("web", "onReceivedError url:" + failingUrl + "\ndescription:" + description);
    }

    @Override
    @SuppressLint("NewApi")
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource failures such as images are only logged; main-frame errors alone mark the
        // page failed.
        if (request.isForMainFrame()) {
            host.showError();
        }
        Logger.log("web", "onReceivedError url:" + request.getUrl().toString() + "\n" + " error description:" + error.getDescription() + "\n" + " error code:" + error.getErrorCode());
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overrides return handleUrlOverride's answer, where true keeps the WebView from
        // loading the URL.
        return host.handleUrlOverride(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return host.handleUrlOverride(view, url);
    }

}
