/*
 * BaseCallback that turns the owning VBottomEffectView's generic event into
 * effectListener.onClose, and does nothing while effectListener is null.
 */
package com.pribelio.videoeffecs.ui;

final class EffectCloseListener implements BaseCallback {
	final VBottomEffectView owner;

	EffectCloseListener(VBottomEffectView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent() {
		if (this.owner.effectListener != null) {
			this.owner.effectListener.onClose();
		}
	}
}
