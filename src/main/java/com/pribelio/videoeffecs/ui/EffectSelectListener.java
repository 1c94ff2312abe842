/*
 * Adapts the library's EffectSelectionCallback to the owning VBottomEffectView: each
 * onEffectSelected is forwarded unchanged to the view's effectListener, which is read at call time
 * and skipped when null.
 */
package com.pribelio.videoeffecs.ui;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.videoeffect.view.EffectSelectionCallback;

final class EffectSelectListener extends EffectSelectionCallback {
	final VBottomEffectView owner;

	EffectSelectListener(VBottomEffectView owner) {
		this.owner = owner;
	}

	@Override
    public final void onEffectSelected(SpecialEffectRes effect) {
		if (this.owner.effectListener != null) {
			this.owner.effectListener.onEffectSelected(effect);
		}
	}
}
