package org.dorvatia.lib.filter.gpu.preview;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the exporter's steps on the thread that created it (where its GL context is current):
 * 272 size known, 273 next resource, 274 transition, 275 render step, 276 all video done (audio
 * mix), 277 failed, 278 muxer has an audio track (compose the audio), 280 no mixed audio
 * (silence), 288 finished.
 */
final class ExportHandler extends Handler {
    final VideoExporter exporter;

    ExportHandler(VideoExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (exporter.released) {
            return;
        }
        switch (msg.what) {
            case 272:
                exporter.beginEncode();
                break;
            case 273:
                exporter.handleNextRes();
                break;
            case 274:
                exporter.handleTransition();
                break;
            case 275:
                exporter.onStep();
                break;
            case 276:
                exporter.startAudioMix();
                break;
            case 277:
                exporter.releaseAll();
                if (exporter.progressCallback != null) {
                    exporter.progressCallback.stop();
                }
                break;
            case 278:
                exporter.composeAudio();
                break;
            case 280:
                if (exporter.audioFormat == null || exporter.audioTrack == -1) {
                    sendEmptyMessage(288);
                } else {
                    exporter.mixAudio();
                }
                break;
            case 288:
                exporter.drainVideoEncoder(true);
                exporter.releaseAll();
                if (exporter.progressCallback != null) {
                    exporter.progressCallback.start();
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
