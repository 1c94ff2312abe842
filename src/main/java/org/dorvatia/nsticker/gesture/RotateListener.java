package org.dorvatia.nsticker.gesture;

/**
 * Receives each accepted rotation step from RotateGesture.
 */
public interface RotateListener {

    /**
     * Rotate move.
     *
     * @param gesture rotate gesture
     * @return true to restart measuring from the current event
     */
    boolean onRotate(final RotateGesture gesture);
}
