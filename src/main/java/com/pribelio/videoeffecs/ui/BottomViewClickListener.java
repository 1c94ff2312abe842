/*
 * Relays each click to the owning VBaseBottomView's listener as onEvent; the field is read at
 * click time, so a listener set later is used, and while it is null a click does nothing.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class BottomViewClickListener implements View.OnClickListener {
	final VBaseBottomView owner;

	BottomViewClickListener(VBaseBottomView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (this.owner.listener != null) {
			this.owner.listener.onEvent();
		}
	}
}
