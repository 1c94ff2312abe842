package com.pribelio.videoeffecs.ui;

import android.view.View;

final class StickerCloseClickListener implements View.OnClickListener {
	final VBottomStickerView owner;

	StickerCloseClickListener(VBottomStickerView paramVBottomStickerView) {
		this.owner = paramVBottomStickerView;
	}

	@Override
	public final void onClick(View paramView) {
		if (this.owner.listener != null) {
			this.owner.listener.onConfirm();
		}
	}
}
