/*
 * Callbacks for a recording's start, stop, cancel and finish, plus a float time update.
 */
package org.dorvatia.lib.mediautils;

public interface RecordListener {
    void onStart();

    void onStop();

    void onCancel();

    void onFinish();

    void onProgress(float totalTimeMs);
}
