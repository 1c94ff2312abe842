package com.mineto.core.ad.model;

import com.mineto.internal.ads.model.BaseResponse;

/** One ad of an answer: its creative and its extra, of the classes the request named. */
public class AdItem {
    private final BaseResponse creative;
    private final BaseResponse extra;

    public AdItem(BaseResponse creative, BaseResponse extra) {
        this.creative = creative;
        this.extra = extra;
    }

    public BaseResponse getCreative() {
        return creative;
    }

    public BaseResponse getExtra() {
        return extra;
    }
}
