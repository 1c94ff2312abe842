/*
 * Click listener that calls the owning VBottomStickerView's listener.onClose, reading the field at
 * click time and skipping it when null.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class StickerConfirmClickListener implements View.OnClickListener {
	final VBottomStickerView owner;

	StickerConfirmClickListener(VBottomStickerView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (this.owner.listener != null) {
			this.owner.listener.onClose();
		}
	}
}
