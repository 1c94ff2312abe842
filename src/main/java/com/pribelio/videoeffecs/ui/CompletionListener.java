/*
 * Told when ProgressUpdater displays progress of 100 or more.
 */
package com.pribelio.videoeffecs.ui;

public interface CompletionListener {

    void onComplete();
}
