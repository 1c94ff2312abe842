package com.pribelio.videoeffecs.ui;

import android.view.View;

final class StickerConfirmClickListener implements View.OnClickListener {
	final VBottomStickerView owner;

	StickerConfirmClickListener(VBottomStickerView paramVBottomStickerView) {
		this.owner = paramVBottomStickerView;
	}

	@Override
	public final void onClick(View paramView) {
		if (this.owner.listener != null) {
			this.owner.listener.onClose();
		}
	}
}
