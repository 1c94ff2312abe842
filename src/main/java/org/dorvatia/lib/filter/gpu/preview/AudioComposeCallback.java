package org.dorvatia.lib.filter.gpu.preview;

import org.dorvatia.lib.audioutils.compose.RecorderCallback;

/**
 * Progress of mixing the sound of the clips and the music into one WAV. When it is done the
 * exporter feeds that file (state 2); when there was nothing to mix it restarts the audio with
 * silence.
 */
final class AudioComposeCallback implements RecorderCallback {
    final VideoExporter exporter;

    AudioComposeCallback(VideoExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void onStarted() {
        if (exporter.handler != null) {
            exporter.handler.post(new RestartTask(exporter));
        }
    }

    @Override
    public final void onProgress(float percent) {
        exporter.reportProgress(1, percent / 100f);
    }

    @Override
    public final void onFinished(String resultFile) {
        if (resultFile != null) {
            exporter.mixedAudioPath = resultFile;
        }
        exporter.state = 2;
    }
}
