package org.dorvatia.lib.view;

/**
 * Listener type held by the bitmap callback of a {@link org.dorvatia.lib.view.VepImageViewOnline}.
 */
public interface BitmapListener {
    
}
