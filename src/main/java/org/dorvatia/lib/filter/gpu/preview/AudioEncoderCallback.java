package org.dorvatia.lib.filter.gpu.preview;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Drives the AAC encoder in callback mode: input buffers are filled from the exporter's PCM
 * stream (16-bit stereo, 44100 Hz) until it ends, output goes to the muxer's audio track. The
 * arrays are the state shared with the exporter.
 */
final class AudioEncoderCallback extends MediaCodec.Callback {
    final VideoExporter exporter;
    final boolean[] outputEnded;
    final boolean[] inputEnded;
    final boolean[] eosQueued;
    final int[] readSize;
    final long[] ptsUs;
    final int[] writtenCount;
    private long totalBytes;

    AudioEncoderCallback(VideoExporter exporter, boolean[] outputEnded, boolean[] inputEnded, boolean[] eosQueued,
                         int[] readSize, long[] ptsUs, int[] writtenCount) {
        this.exporter = exporter;
        this.outputEnded = outputEnded;
        this.inputEnded = inputEnded;
        this.eosQueued = eosQueued;
        this.readSize = readSize;
        this.ptsUs = ptsUs;
        this.writtenCount = writtenCount;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        if (eosQueued[0]) {
            return;
        }
        ByteBuffer buffer = codec.getInputBuffer(index);
        int size = -1;
        if (!inputEnded[0] && exporter.pcmStream != null && buffer != null) {
            byte[] data = new byte[buffer.remaining()];
            try {
                size = exporter.pcmStream.read(data);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
            if (size > 0) {
                buffer.put(data, 0, size);
            }
        }
        readSize[0] = size;
        if (size <= 0 || !exporter.running) {
            inputEnded[0] = true;
            eosQueued[0] = true;
            codec.queueInputBuffer(index, 0, 0, ptsUs[0], MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        codec.queueInputBuffer(index, 0, size, ptsUs[0], 0);
        totalBytes += size;
        ptsUs[0] = (long) (1E06 * (totalBytes / 4.0) / 44100.0);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        ByteBuffer output = codec.getOutputBuffer(index);
        if (output != null && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
            synchronized (exporter.muxerLock) {
                if (exporter.muxerStarted && exporter.muxer != null && exporter.audioTrack != -1) {
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    exporter.muxer.writeSampleData(exporter.audioTrack, output, info);
                    writtenCount[0]++;
                }
            }
            exporter.reportProgress(2, exporter.durationMs > 0 ? info.presentationTimeUs / 1000f / exporter.durationMs : 0f);
        }
        codec.releaseOutputBuffer(index, false);
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEnded[0] = true;
            exporter.audioEos = true;
            if (exporter.handler != null) {
                exporter.handler.sendEmptyMessage(288);
            }
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        ThrowableExtension.printStackTrace(e);
        if (exporter.handler != null) {
            exporter.handler.sendEmptyMessage(277);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        exporter.audioFormat = format;
    }
}
