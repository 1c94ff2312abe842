package app.ads.ironsource;

/** An interstitial request waiting for IronSource's one shared load result. */
class PendingAd {
    private final LoadCallback callback;
    private final String placementId;

    PendingAd(LoadCallback callback, String placementId) {
        this.callback = callback;
        this.placementId = placementId;
    }

    LoadCallback getCallback() {
        return callback;
    }

    String getPlacementId() {
        return placementId;
    }
}
