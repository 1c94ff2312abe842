/*
 * Base listener with empty methods, so subclasses override only the VeVideoEffectView events they
 * need.
 */
package org.dorvatia.lib.videoeffect.view;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;

public class EffectSelectionCallback {

    public void onEffectSelected(SpecialEffectRes effect) {
    }

    public void onApply() {
    }
    
}
