/*
 * Receives selection changes and add button taps from the rows of MediaListAdapter.
 */
package com.pribelio.videoeffecs.mediaadapters;

public interface SelectionListener {
    void onSelectionChanged(final boolean selected);

    void onAddClick();
}
