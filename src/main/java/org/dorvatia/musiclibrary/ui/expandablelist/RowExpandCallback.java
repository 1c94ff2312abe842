package org.dorvatia.musiclibrary.ui.expandablelist;

/**
 * Told when an expandable row has opened.
 */
public interface RowExpandCallback {
    void onExpanded();
}
