/*
 * Formats ad lifecycle events into one-line debug log entries and writes them only when
 * AdRequestManager reports debug mode. Adapter-based entries join the source name, the price or
 * source ids, the SDK name, the event, the ad type and the placement id with " | ". Slot-level
 * entries use the ad unit id and the slot ids instead. Failure lists are expanded by
 * formatFailureList into an indented, bordered block with one padded row per failure. Every public
 * method calls isDebug first, so each one throws if AdRequestManager.init has not run yet.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class AdEventLogger {
    /**
     * Writes through DebugLog.info with the "ThirdAd" prefix, while the other methods write
     * verbose "OverAllAd" lines.
     */
    public static void logAdEvent(String tag, AdAdapter adAdapter, String extra) {
        if (AdRequestManager.getInstance().isDebug()) {
            String adName = "";
            Object adId = "";
            if (adAdapter.getAdSource() != null) {
                adName = adAdapter.getAdSource().getName();
                adId = Arrays.toString(adAdapter.getAdSource().getIds());
            }
            String priceStr = "";
            // A positive price fills the price column. At zero or below, the column falls back to
            // the ids text, for example "[3, 7]" when the source ids are 3 and 7, or "" when there
            // is no ad source.
            if (adAdapter.getPrice() > 0) {
                priceStr = String.valueOf(adAdapter.getPrice());
            } else {
                priceStr = (String) adId;
            }
            DebugLog.info("ThirdAd" + "  " + ":" + adName + " | " + priceStr + " | " + adAdapter.getSdkName() + " | " + tag + " | " + adAdapter.getAdType() + " | " + adAdapter.getPlacementId() + "  " + extra);
        }
    }

    public static void logOverAllAd(String event, AdAdapter adAdapter, String extra, List<AdFailure> list) {
        if (AdRequestManager.getInstance().isDebug()) {
            String adName = "";
            Object id = "";
            if (adAdapter.getAdSource() != null) {
                adName = adAdapter.getAdSource().getName();
                id = Arrays.toString(adAdapter.getAdSource().getIds());
            }
            String priceStr = "";
            if (adAdapter.getPrice() > 0) {
                priceStr = String.valueOf(adAdapter.getPrice());
            } else {
                priceStr = (String) id;
            }
            // A null list keeps the plain extra text. A non-null list replaces it with the failure
            // block, and extra becomes the block's title.
            if (list != null) {
                DebugLog.verbose("OverAllAd:" + adName + " | " + priceStr + " | " + adAdapter.getSdkName() + " | " + event + " | " + adAdapter.getAdType() + " | " + adAdapter.getPlacementId() + formatFailureList(extra, list));
            } else {
                DebugLog.verbose("OverAllAd:" + adName + " | " + priceStr + " | " + adAdapter.getSdkName() + " | " + event + " | " + adAdapter.getAdType() + " | " + adAdapter.getPlacementId() + "  " + extra);
            }
        }
    }

    public static void logAdFailure(String event, String adUnitId, String extra, List<AdFailure> list, int... adIds) {
        if (AdRequestManager.getInstance().isDebug()) {
            // The failure text is appended straight after the event with no separator. With a null
            // list that text is extra as given, so it runs on from the event name.
            DebugLog.verbose("OverAllAd:" + adUnitId + " | " + Arrays.toString(adIds) + " | " + event + formatFailureList(extra, list));
        }
    }

    public static void logAdInfo(String event, String adUnitId, String extra, int... adIds) {
        if (AdRequestManager.getInstance().isDebug()) {
            DebugLog.verbose("OverAllAd:" + adUnitId + " | " + Arrays.toString(adIds) + " | " + event + " | " + extra);
        }
    }

    private static String formatFailureList(String title, List<AdFailure> list) {
        if (list != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (AdFailure adFailure : list) {
                // Each row is indented and holds a type column padded to 25 characters, a code and
                // message column padded to 65, then the source name and its ids. getAdSource must
                // be non-null for every failure in the list.
                stringBuilder.append("\n                               ").append(padColumn("type", 25, adFailure.getType(), adFailure.getSource())).append(padColumn("id", 65, adFailure.getCode() + "", adFailure.getMessage())).append(" ").append(adFailure.getAdSource().getName()).append(" ").append(Arrays.toString(adFailure.getAdSource().getIds()));
            }
            // An empty list leaves the builder empty, so the result is "" and the title is dropped
            // as well.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.insert(0, "\n                               ------------------------------------" + title + "------------------------------------");
                title = stringBuilder + "\n                               ------------------------------------------------------------------------------------";
            } else {
                title = "";
            }
        }
        return title;
    }

    // Joins the values after "label = " and pads the result with spaces up to the given width
    private static String padColumn(String label, int width, String... values) {
        // Example: padColumn("type", 25, "net", "timeout") builds "type = net timeout " (19
        // characters) and appends 6 spaces to reach 25. Text already longer than the width is kept
        // whole, not cut.
        StringBuilder stringBuilder = new StringBuilder(label + " = ");
        for (String value : values) {
            stringBuilder.append(value).append(" ");
        }
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), " ");
        for (int length = stringBuilder.length(); length < width; length++) {
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }
}
