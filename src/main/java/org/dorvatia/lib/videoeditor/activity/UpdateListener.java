/*
 * Hook that ProgressUpdater calls at most once per second during playback.
 */
package org.dorvatia.lib.videoeditor.activity;

public interface UpdateListener {
    void onUpdate();
}
