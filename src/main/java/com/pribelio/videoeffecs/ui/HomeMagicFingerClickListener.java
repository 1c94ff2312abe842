package com.pribelio.videoeffecs.ui;

import android.view.View;

final class HomeMagicFingerClickListener implements View.OnClickListener {
	final VHomeMagicFinger owner;

	HomeMagicFingerClickListener(VHomeMagicFinger paramVHomeMagicFinger) {
		this.owner = paramVHomeMagicFinger;
	}

	@Override
    public final void onClick(View paramView) {
		if (this.owner.listener != null) {
			FingerItem fingerListener = this.owner.listener;
		}
	}
}
