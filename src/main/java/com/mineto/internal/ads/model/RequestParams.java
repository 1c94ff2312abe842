package com.mineto.internal.ads.model;

import android.content.Context;

import com.mineto.api.request.RequestData;
import com.mineto.internal.util.DeviceInfo;

import java.util.Map;

/** The form of an ad request: the device fields with the placement and the number of ads. */
public class RequestParams implements com.mineto.net.RequestParams {
    private final RequestData data;
    private final Context context;

    public RequestParams(RequestData data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = DeviceInfo.buildRequestParams(context).toMap();
        map.put("placement_id", data.getPlacementId());
        map.put("count", data.getCount());
        return map;
    }
}
