/*
 * Callback for a float progress value; WavRecorder reports its PCM-to-WAV copy fraction through
 * it.
 */
package org.dorvatia.lib.mediautils;

public interface ProgressListener {
    void onProgress(float progress);
}
