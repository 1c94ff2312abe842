/*
 * Listener base class with empty methods, so a subclass overrides only the special-effect events
 * it needs.
 */
package org.dorvatia.lib.videoeffect.view;

public class SpecialEffectListener {
    public void onEffectChanged(int index, float begin, float end, boolean changed) {
    }

    public void onEffectSelected(int index) {
    }

    public void onAddClick() {
    }

    public void onOkClick() {
    }

}
