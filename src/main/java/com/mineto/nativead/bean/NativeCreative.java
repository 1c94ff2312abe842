package com.mineto.nativead.bean;

import com.mineto.internal.ads.model.BaseResponse;

import org.json.JSONObject;

import java.util.List;

/** A native app ad: texts, icon and image, store facts, click target and tracking urls. */
public class NativeCreative extends BaseResponse {
    private String adId;
    private String title;
    private String description;
    private String ctaText;
    private String iconUrl;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private String packageName;
    private String appSize;
    private String installations;
    private String recommend;
    private float rating;
    private String clickUrl;
    private String loadTrackingUrl;
    private List<String> impressionUrls;
    private List<String> trackingUrls;

    @Override
    public void parse(JSONObject json) {
        adId = json.optString("id");
        title = json.optString("title");
        description = json.optString("description");
        ctaText = json.optString("cta");
        iconUrl = json.optString("icon_url");
        imageUrl = json.optString("image_url");
        imageWidth = json.optInt("image_width");
        imageHeight = json.optInt("image_height");
        packageName = json.optString("package");
        appSize = json.optString("size");
        installations = json.optString("installs");
        recommend = json.optString("recommend");
        rating = (float) json.optDouble("rating", 0);
        clickUrl = json.optString("click_url");
        loadTrackingUrl = json.optString("load_tracking_url");
        impressionUrls = strings(json.optJSONArray("impression_urls"));
        trackingUrls = strings(json.optJSONArray("click_trackers"));
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getInstallations() {
        return installations;
    }

    public String getRecommend() {
        return recommend;
    }

    public float getRating() {
        return rating;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getLoadTrackingUrl() {
        return loadTrackingUrl;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getTrackingUrls() {
        return trackingUrls;
    }
}
