package org.dorvatia.lib.filter.gpu.preview;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/** The audio thread: opens the AAC encoder and feeds it the mixed sound (or silence). */
final class AudioMixRunnable implements Runnable {
    final VideoExporter exporter;

    AudioMixRunnable(VideoExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void run() {
        try {
            exporter.prepareAudioEncoder(false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (exporter.handler != null) {
                exporter.handler.sendEmptyMessage(277);
            }
            return;
        }
        exporter.feedMixedAudio();
    }
}
