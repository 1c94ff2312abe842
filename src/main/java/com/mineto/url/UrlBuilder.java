package com.mineto.url;

import android.text.TextUtils;

import com.mineto.core.UrlHelper;
import com.mineto.strategy.StrategyController;

public class UrlBuilder {

    public static String getServiceUrl() {
        String url = "uck.ads-service.example/service";
        url = getScheme() + url;
        url = UrlHelper.getInstance().replaceHost(url, StrategyController.getInstance().getConfig().getServiceHost());
        return url;
    }

    public static String signUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = getScheme() + url.replace("https://", "").replace("http://", "");
        url = UrlHelper.getInstance().replaceHost(url, StrategyController.getInstance().getConfig().getApiHost());
        return url;
    }

    public static String getInfoUrl() {
        String url = "info.ads-service.example/infos";
        url = getScheme() + url.replace("https://", "").replace("http://", "");
        url = UrlHelper.getInstance().replaceHost(url, StrategyController.getInstance().getConfig().getInfoHost());
        return url;
    }

    public static String toSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = (url.startsWith("https://") ? "https://" : getScheme()) + url.replace("https://", "").replace("http://", "");
        return url;
    }

    public static String getFlowUrl() {
        String url = "wes.ads-partner.example/front/flow";
        url = getScheme() + url.replace("https://", "").replace("http://", "");
        url = UrlHelper.getInstance().replaceHost(url, StrategyController.getInstance().getConfig().getFlowHost());
        return url;
    }

    private static String getScheme() {
        // https is used only when shouldSkip returns true; otherwise built URLs use http.
        if (StrategyController.getInstance().shouldSkip()) {
            return "https://";
        }
        return "http://";
    }
}
