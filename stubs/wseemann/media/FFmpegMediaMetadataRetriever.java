/*
 * Stand-in for FFmpegMediaMetadataRetriever, whose served build is native code. It hands every call on
 * to the framework's android.media.MediaMetadataRetriever; the metadata keys keep their string form.
 */
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_ROTATE = "rotate";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    public static final int OPTION_PREVIOUS_SYNC = MediaMetadataRetriever.OPTION_PREVIOUS_SYNC;
    public static final int OPTION_NEXT_SYNC = MediaMetadataRetriever.OPTION_NEXT_SYNC;
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public String extractMetadata(String key) {
        if (METADATA_KEY_ROTATE.equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        }
        if (METADATA_KEY_VIDEO_WIDTH.equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        }
        if (METADATA_KEY_VIDEO_HEIGHT.equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        }
        return null;
    }

    public Bitmap getScaledFrameAtTime(long timeUs, int width, int height) {
        return getScaledFrameAtTime(timeUs, OPTION_CLOSEST_SYNC, width, height);
    }

    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        return retriever.getScaledFrameAtTime(timeUs, option, width, height);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
