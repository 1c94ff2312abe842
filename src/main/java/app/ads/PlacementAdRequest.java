package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One load of a placement: its sources (network ad id to wrapper, in the map's order) are tried one
 * after another until one loads; the failures on the way are handed on with the result.
 */
public class PlacementAdRequest {
    private final Context context;
    private final String placementId;
    private Map<String, AdAdapter> adSourceMap;
    private PlacementAdListener listener;
    private AdSlotConfig adSlot;
    private Iterator<Map.Entry<String, AdAdapter>> pending;
    private AdAdapter current;
    private final List<AdFailure> failures = new ArrayList<>();

    public PlacementAdRequest(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdSourceMap(Map<String, AdAdapter> adSourceMap) {
        this.adSourceMap = adSourceMap;
    }

    public void setListener(PlacementAdListener listener) {
        this.listener = listener;
    }

    public void setAdSlot(AdSlotConfig adSlot) {
        this.adSlot = adSlot;
    }

    public void execute() {
        failures.clear();
        pending = adSourceMap != null ? adSourceMap.entrySet().iterator() : null;
        loadNext();
    }

    private void loadNext() {
        if (pending == null || !pending.hasNext()) {
            current = null;
            if (listener != null) {
                listener.onAdFailed(new ArrayList<>(failures));
            }
            return;
        }
        Map.Entry<String, AdAdapter> entry = pending.next();
        current = entry.getValue();
        int[] ids = adSlot != null ? adSlot.getAdIds() : null;
        int adType = adSlot != null ? adSlot.getAdTypeCode() : 0;
        current.attach(this, listener, placementId, new AdSource(entry.getKey(), ids), adType);
        current.loadAd(context, entry.getKey());
    }

    void onSourceLoaded(AdAdapter adapter) {
        if (adapter == current) {
            current = null;
            if (listener != null) {
                listener.onAdLoaded(adapter, new ArrayList<>(failures));
            }
        }
    }

    void onSourceFailed(AdAdapter adapter, AdFailure failure) {
        if (adapter == current) {
            failures.add(failure);
            loadNext();
        }
    }
}
