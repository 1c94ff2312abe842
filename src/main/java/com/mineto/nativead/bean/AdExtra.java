package com.mineto.nativead.bean;

import com.mineto.internal.ads.model.BaseResponse;

import org.json.JSONObject;

/** A native ad's extra: its click mode ("1" opens the store). */
public class AdExtra extends BaseResponse {
    private String info;

    @Override
    public void parse(JSONObject json) {
        info = json.optString("info");
    }

    public String getInfo() {
        return info;
    }
}
