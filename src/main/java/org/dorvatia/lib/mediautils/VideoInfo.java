/*
 * Reads a video's height, width, duration and rotation through MediaMetadataRetriever into a
 * read-only holder, or yields null when the file cannot be opened or a value is missing or not
 * numeric.
 */
package org.dorvatia.lib.mediautils;

import android.media.MediaMetadataRetriever;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class VideoInfo {
    private int duration;
    private float height;
    private float width;
    private float rotation;

    public final float getRotation() {
        return rotation;
    }

    public final int getDuration() {
        return duration;
    }

    public final float getHeight() {
        return height;
    }

    public final float getWidth() {
        return width;
    }

    /**
     * Any exception is printed and turns into a null result, including the NullPointerException or
     * NumberFormatException from parsing a missing key. The retriever is released on both paths.
     * Duration is in milliseconds, as the retriever reports it.
     */
    public static VideoInfo fromPath(String videoPath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);

            VideoInfo videoInfo = new VideoInfo();

            videoInfo.height = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoInfo.width = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoInfo.duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A negative rotation becomes 0; other values are kept as read.
            videoInfo.rotation = rotation < 0 ? 0 : rotation;

            retriever.release();
            return videoInfo;
        } catch (Exception openFileException) {
            ThrowableExtension.printStackTrace(openFileException);
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception releaseException) {
                    ThrowableExtension.printStackTrace(releaseException);
                }
            }
        }
        return null;
    }
}
