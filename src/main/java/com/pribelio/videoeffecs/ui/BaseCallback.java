/*
 * Minimal callback contract with a single no-argument event notification.
 */
package com.pribelio.videoeffecs.ui;

public interface BaseCallback {

    void onEvent();
}
