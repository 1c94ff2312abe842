/*
 * Callback contract that adds a no-argument action notification to the base event callback.
 */
package com.pribelio.videoeffecs.ui;

public interface ActionCallback extends BaseCallback {

    void onAction();
}
