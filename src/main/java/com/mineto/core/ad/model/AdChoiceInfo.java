package com.mineto.core.ad.model;

import com.mineto.internal.ads.model.BaseResponse;

import org.json.JSONObject;

import java.util.List;

/** The answer's AdChoices mark: icon, size, text, where a tap leads and what it reports. */
public class AdChoiceInfo extends BaseResponse {
    private int width;
    private int height;
    private String iconUrl;
    private String clickUrl;
    private String description;
    private List<String> links;

    @Override
    public void parse(JSONObject json) {
        width = json.optInt("width");
        height = json.optInt("height");
        iconUrl = json.optString("icon_url");
        clickUrl = json.optString("click_url");
        description = json.optString("description");
        links = strings(json.optJSONArray("links"));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getLinks() {
        return links;
    }
}
