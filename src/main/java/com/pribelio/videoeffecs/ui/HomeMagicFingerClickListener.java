/*
 * Click listener bound to a VHomeMagicFinger; on a click it copies the owner's FingerItem listener
 * into a local when non-null and makes no call on it.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class HomeMagicFingerClickListener implements View.OnClickListener {
	final VHomeMagicFinger owner;

	HomeMagicFingerClickListener(VHomeMagicFinger owner) {
		this.owner = owner;
	}

	@Override
    public final void onClick(View view) {
		if (this.owner.listener != null) {
			FingerItem fingerListener = this.owner.listener;
		}
	}
}
