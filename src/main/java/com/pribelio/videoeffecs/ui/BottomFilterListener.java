/*
 * Callbacks a VBottomFilterBar reaches through its listener2 field: onClose, and onFilterSelected
 * with a FilteredResItem.
 */
package com.pribelio.videoeffecs.ui;

import org.dorvatia.lib.res.FilteredResItem;

public interface BottomFilterListener {
    public abstract void onClose();
    public abstract void onFilterSelected(FilteredResItem filter);
}
