package wseemann.media;

import java.util.HashMap;

public final class a_2 {
    final FFmpegMediaMetadataRetriever a;
    private HashMap<String, String> b;

    public a_2(FFmpegMediaMetadataRetriever retriever) {
        this.a = retriever;
    }

    /**
     * Stores the given metadata map; returns false if it is null.
     */
    public final boolean a(HashMap<String, String> meta) {
        if (meta == null) {
            return false;
        }

        // The map is kept by reference. A null argument leaves the earlier map in place.
        this.b = meta;

        return true;
    }
}
