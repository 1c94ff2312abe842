/*
 * Runs only while the exporter is not released: it clears the exporter's audioMixing flag, sets
 * its state to 0, then calls VideoExporter.restart on it.
 */
package org.dorvatia.lib.filter.gpu.preview;

final class RestartTask
        implements Runnable {
    final VideoExporter receiver;

    RestartTask(VideoExporter videoExporter) {
        this.receiver = videoExporter;
    }

    @Override
    public final void run() {
        if (!this.receiver.released) {
            this.receiver.audioMixing = false;
            this.receiver.state = 0;
            VideoExporter.restart(this.receiver);
        }
    }
}
