/*
 * Callbacks for border edits: aspect ratio changes and previews, border size and colour, and final
 * confirmation.
 */
package com.pribelio.videoeffecs.ui;

public interface BorderBarListener {
    void onBorderChanged(int aspectX, int aspectY, int mode);

    void onBorderRangeChanged(boolean enabled, int borderSize, int color);

    void onBorderConfirmed();

    void onBorderPreview(int aspectX, int aspectY, int mode);
}
