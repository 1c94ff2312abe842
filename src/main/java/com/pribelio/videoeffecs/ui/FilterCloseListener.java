/*
 * BaseCallback that forwards the owning VBottomFilterBar's generic event to listener2.onClose when
 * listener2 is set.
 */
package com.pribelio.videoeffecs.ui;

final class FilterCloseListener implements BaseCallback {
	final VBottomFilterBar owner;

	FilterCloseListener(VBottomFilterBar owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent() {
		if (this.owner.listener2 != null) {
			this.owner.listener2.onClose();
		}
	}
}
