package com.mineto.internal.ads.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A part of the ad server's answer, filled from its JSON object by parse. */
public abstract class BaseResponse {
    public abstract void parse(JSONObject json);

    protected static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
