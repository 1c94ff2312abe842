/*
 * Gets scroll start, stop and position events from VideoScrollListener.
 */
package com.pribelio.videoeffecs.ui;

public interface VideoScrollCallback {

    void onScrollPosition(int i);

    void onScrollStarted();

    void onScrollStopped();
}
