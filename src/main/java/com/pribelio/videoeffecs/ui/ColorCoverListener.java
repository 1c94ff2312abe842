/*
 * Listener with a single no-argument notification, onFinished.
 */
package com.pribelio.videoeffecs.ui;

public interface ColorCoverListener {
    public abstract void onFinished();
}
