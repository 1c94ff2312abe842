/*
 * Single-method listener that receives a float progress value.
 */
package com.pribelio.videoeffecs.ui;

public interface ProgressListener {

    void onProgress(float f);
}
