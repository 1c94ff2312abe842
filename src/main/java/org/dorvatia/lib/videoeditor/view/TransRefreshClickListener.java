/*
 * A click only calls the transition editor's showFrameToolBar. It needs no edit listener.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 显示工具栏的点击回调
 */
final class TransRefreshClickListener implements View.OnClickListener {
	final VeTransEditView transView;

	TransRefreshClickListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onClick(View v) {
		transView.showFrameToolBar();
	}

}
