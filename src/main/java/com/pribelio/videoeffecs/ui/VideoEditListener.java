/*
 * Callbacks VideoEditFragment makes for its back, flip and rotate buttons, each receiving the
 * clicked view.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

public interface VideoEditListener {
    public void onEditBackClick(View v);
    public void onEditFlipHClick(View v);
    public void onEditFlipVClick(View v);
    public void onEditRotateClick(View v);
}
