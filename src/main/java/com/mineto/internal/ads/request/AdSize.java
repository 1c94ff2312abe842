package com.mineto.internal.ads.request;

/** The size a placement's ad is asked in. */
public class AdSize {
    private final String placementId;
    private final int width;
    private final int height;

    public AdSize(String placementId, int width, int height) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
    }

    public String getPlacementId() {
        return placementId;
    }
}
