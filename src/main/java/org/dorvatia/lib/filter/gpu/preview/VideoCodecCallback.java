package org.dorvatia.lib.filter.gpu.preview;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Drives the video decoder in callback mode (API 21 and up): samples go in from the extractor;
 * each decoded frame from the trim start on is rendered to the exporter's surface texture and
 * followed by a render step; the end of the stream moves on to the transition.
 */
final class VideoCodecCallback extends MediaCodec.Callback {
    final VideoExporter exporter;

    VideoCodecCallback(VideoExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        if (exporter.videoExtractor == null || !exporter.running) {
            return;
        }
        ByteBuffer buffer = codec.getInputBuffer(index);
        int size = buffer == null ? -1 : exporter.videoExtractor.readSampleData(buffer, 0);
        long sampleTime = exporter.videoExtractor.getSampleTime();
        boolean pastEnd = exporter.endMs > 0 && sampleTime > exporter.endMs * 1000L;
        if (size < 0 || pastEnd) {
            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            codec.queueInputBuffer(index, 0, size, sampleTime, 0);
            exporter.videoExtractor.advance();
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            codec.releaseOutputBuffer(index, false);
            exporter.videoEos = true;
            if (exporter.handler != null) {
                exporter.handler.sendEmptyMessage(274);
            }
            return;
        }
        boolean render = info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0;
        if (render) {
            exporter.lastPtsUs = info.presentationTimeUs;
            if (exporter.lastPtsUs >= exporter.startMs * 1000L) {
                if (exporter.firstPtsUs == -1 || exporter.frameIndex <= exporter.minFrames) {
                    exporter.firstPtsUs = exporter.lastPtsUs;
                }
                if (exporter.frameIndex <= exporter.minFrames) {
                    exporter.frameIndex++;
                } else {
                    exporter.frameDrawn = true;
                }
            }
        }
        try {
            codec.releaseOutputBuffer(index, render);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (render && exporter.frameDrawn && exporter.handler != null) {
            exporter.handler.sendEmptyMessage(275);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        ThrowableExtension.printStackTrace(e);
        if (exporter.handler != null) {
            exporter.handler.sendEmptyMessage(273);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }
}
