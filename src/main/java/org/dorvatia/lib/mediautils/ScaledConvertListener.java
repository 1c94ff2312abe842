package org.dorvatia.lib.mediautils;

import org.dorvatia.lib.audioutils.jninative.VepAudioNativeUtils2;

/**
 * Covers the part of the bar after ScaledProgressForwarder's slice. With start 0.3, arg 0.5 gives
 * 0.7 and arg 1 gives 1.0.
 */
final class ScaledConvertListener implements
        VepAudioNativeUtils2.AudioNativeUtilsListener {
    final AudioTrimmer trimmer;
    final float start;
    ScaledConvertListener(AudioTrimmer t, float s) {
        trimmer = t;
        start = s;
    }

    @Override
    public void onAudioNativeUtilsConvertProgress(float arg) {
        // Maps the native conversion's 0..1 progress onto the rest of the
        // bar that follows start + 0.1
        float finalProgress = start + (1.0f - start - 0.1f)*arg + 0.1f;
        // trimmer.listener must be set before conversion starts.
        trimmer.listener.onProgress(finalProgress);
    }
}
