package com.mineto.api.request;

/** What an ad request asks for: a placement and how many ads. */
public class RequestData {
    private final String placementId;
    private final int count;

    public RequestData(String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getCount() {
        return count;
    }
}
