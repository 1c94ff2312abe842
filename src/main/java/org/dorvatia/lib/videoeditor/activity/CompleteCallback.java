/*
 * Completion hook that RemoveResTask and MoveResTask call at the end of each run.
 */
package org.dorvatia.lib.videoeditor.activity;

public interface CompleteCallback {
    void onFinished();
}
