/*
 * Receives reversal progress (0 to 99), completion, and failure codes 0 to 3.
 */
package org.dorvatia.lib.mediautils.video;

public interface ReverseListener {

    void onFinish();

    void onStateChanged(int state);

    void onProgress(int percentage);
}
