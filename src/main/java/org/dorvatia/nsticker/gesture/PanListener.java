package org.dorvatia.nsticker.gesture;

/**
 * Receives each accepted pan step from PanGesture.
 */
public interface PanListener {
    /**
     * Pan move.
     *
     * @param gesture pan gesture
     * @return true to restart measuring from the current event
     */
    boolean onPanMove(final PanGesture gesture);
}
