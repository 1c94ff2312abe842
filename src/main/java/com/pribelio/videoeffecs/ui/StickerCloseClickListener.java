/*
 * Click listener that calls the owning VBottomStickerView's listener.onConfirm, reading the field
 * at click time and skipping it when null.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class StickerCloseClickListener implements View.OnClickListener {
	final VBottomStickerView owner;

	StickerCloseClickListener(VBottomStickerView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (this.owner.listener != null) {
			this.owner.listener.onConfirm();
		}
	}
}
