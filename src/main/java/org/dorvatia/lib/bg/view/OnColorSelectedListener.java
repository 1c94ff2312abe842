package org.dorvatia.lib.bg.view;

/**
 * Hears the color picked in a VepColorGalleryView.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
