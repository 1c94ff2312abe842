package org.dorvatia.lib.filter.gpu.preview;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.os.Build;

/**
 * Finds an even output size that an H.264 encoder accepts: the video's own shape (or the wanted
 * size) fitted into the wanted width and height, shrunk by a sixteenth until supported.
 */
final class FrameSizeProbe {
    void measure(String videoPath, int width, int height, int frameRate, int mode, int quality,
                 SurfaceSizeCallbacks callbacks) {
        int videoWidth = width;
        int videoHeight = height;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotation != null && Integer.parseInt(rotation) % 180 != 0) {
                int swap = videoWidth;
                videoWidth = videoHeight;
                videoHeight = swap;
            }
        } catch (Exception e) {
            videoWidth = width;
            videoHeight = height;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float scale = Math.min(1f, Math.min(width * 1f / videoWidth, height * 1f / videoHeight));
            width = Math.round(videoWidth * scale);
            height = Math.round(videoHeight * scale);
        }
        measure(width, height, frameRate, mode, quality, callbacks);
    }

    void measure(int width, int height, int frameRate, int mode, int quality, SurfaceSizeCallbacks callbacks) {
        int w = width - width % 2;
        int h = height - height % 2;
        while (w > 16 && h > 16) {
            if (isSupported(w, h)) {
                callbacks.onSizeChanged(w, h);
                return;
            }
            w = (w - w / 16) & ~1;
            h = (h - h / 16) & ~1;
        }
        callbacks.onSurfaceDestroyed();
    }

    private static boolean isSupported(int width, int height) {
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps != null && caps.isSizeSupported(width, height)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
