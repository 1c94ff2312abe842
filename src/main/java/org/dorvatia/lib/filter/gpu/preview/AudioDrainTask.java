package org.dorvatia.lib.filter.gpu.preview;

/** Posted while frames are skipped: runs the next render step, which drains the encoder. */
final class AudioDrainTask implements Runnable {
    final VideoExporter exporter;

    AudioDrainTask(VideoExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void run() {
        if (!exporter.released) {
            exporter.onStep();
        }
    }
}
