package org.dorvatia.nsticker.gesture;

/**
 * Never asks to restart measuring from the current event.
 */
public class DefaultRotateListener implements RotateListener {
    /**
     * Rotate move.
     *
     * @param gesture rotate gesture
     * @return true to restart measuring from the current event
     */
    @Override
    public boolean onRotate(final RotateGesture gesture) {
        return false;
    }
}
