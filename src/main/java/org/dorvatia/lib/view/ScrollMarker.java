package org.dorvatia.lib.view;

/**
 * Marker interface.
 */
public interface ScrollMarker {
    
}
