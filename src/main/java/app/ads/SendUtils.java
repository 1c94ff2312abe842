package app.ads;

import java.util.List;

/** A schema's columns as "name:position" joined by commas. */
public final class SendUtils {
    private SendUtils() {
    }

    public static String encodeItems(List<RankedItem> items) {
        StringBuilder encoded = new StringBuilder();
        for (RankedItem item : items) {
            if (encoded.length() > 0) {
                encoded.append(',');
            }
            encoded.append(item.name).append(':').append(item.rank);
        }
        return encoded.toString();
    }
}
