package org.dorvatia.nsticker.gesture;

/**
 * Never asks to restart, so translations stay relative to the down event.
 */
public class DefaultPanListener implements PanListener {
    /**
     * Pan move.
     *
     * @param gesture pan gesture
     * @return true to restart measuring from the current event
     */
    @Override
    public boolean onPanMove(final PanGesture gesture) {
        return false;
    }
}
