package org.dorvatia.lib.mediautils;

/**
 * Sends nothing while the trimmer has no listener. With start 0.3, arg 0.5 gives 0.35.
 */
final class ScaledProgressForwarder implements ProgressListener {
    final AudioTrimmer trimmer;
    final float start;

    // Maps this step's own 0..1 progress onto the 0.1 wide slice of the
    // overall progress that begins at start.
    ScaledProgressForwarder(AudioTrimmer t, float s) {
        trimmer = t;
        start = s;
    }

    @Override
    public final void onProgress(float arg) {
        if (trimmer.listener != null) {
            float finalProgress = start+0.1f*arg;
            trimmer.listener.onProgress(finalProgress);
        }
    }
}
