/*
 * Reads a video file's width, height, duration and rotation once through MediaMetadataRetriever
 * and exposes them as read-only values. fromPath returns null instead of throwing when the file
 * cannot be opened or any of these keys is missing or not numeric. It releases the retriever on
 * every exit.
 */
package org.belvonix.cut;

import android.media.MediaMetadataRetriever;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class VideoMetadata {
    private int duration;
    private float height;
    private float rotation;
    private float width;

    public final float getRotation() {
        return this.rotation;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    public static VideoMetadata fromPath(String path) {
        int rotationValue = 0;
        VideoMetadata metadata = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            metadata = new VideoMetadata();
            // Keys are MediaMetadataRetriever constants: 19 VIDEO_HEIGHT, 18 VIDEO_WIDTH, 9
            // DURATION in ms, 24 VIDEO_ROTATION; a missing key yields null, and parsing null
            // throws.
            metadata.height = Float.parseFloat(retriever.extractMetadata(19));
            metadata.width = Float.parseFloat(retriever.extractMetadata(18));
            metadata.duration = Integer.parseInt(retriever.extractMetadata(9));
            rotationValue = Integer.parseInt(retriever.extractMetadata(24));
            // A negative rotation leaves the default of 0.
            if(rotationValue >= 0) {
                metadata.rotation = ((float)rotationValue);
            }
        }
        catch(Exception e) {
            ThrowableExtension.printStackTrace(((Throwable)e));
            // Any failure discards the partly filled object.
            metadata = null;
        }
        finally {
            if(retriever != null) {
                try {
                    retriever.release();
                }
                catch(Exception releaseError) {
                    ThrowableExtension.printStackTrace(((Throwable)releaseError));
                }
            }
        }

        return metadata;
    }
}
