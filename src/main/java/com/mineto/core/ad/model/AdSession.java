package com.mineto.core.ad.model;

import com.mineto.internal.ads.model.BaseResponse;

import org.json.JSONObject;

/** The ad server's session of one answer. */
public class AdSession extends BaseResponse {
    private String id;

    @Override
    public void parse(JSONObject json) {
        id = json.optString("id");
    }

    public String getId() {
        return id;
    }
}
