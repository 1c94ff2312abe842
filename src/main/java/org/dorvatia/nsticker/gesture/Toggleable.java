package org.dorvatia.nsticker.gesture;

/**
 * Instances start enabled; the initializer runs before any subclass constructor body.
 */
public abstract class Toggleable {

    /**
     * Whether this element is enabled.
     */
    public boolean enabled;

    /**
     * Creates new enabled element.
     */
    {
        enabled = true;
    }
}
