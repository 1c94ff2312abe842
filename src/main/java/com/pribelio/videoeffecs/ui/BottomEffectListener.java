/*
 * Callback pair a VBottomEffectView reaches through effectListener: onClose, and onEffectSelected
 * with the picked SpecialEffectRes.
 */
package com.pribelio.videoeffecs.ui;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;

public interface BottomEffectListener {
    public abstract void onClose();
    public abstract void onEffectSelected(SpecialEffectRes effect);
}
