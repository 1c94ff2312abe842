/*
 * Single-tap listener bound directly to a VeTransEditView. A confirmed tap calls
 * VeTransEditView.access$1900 with that view, the same call TransZoomResetListener makes.
 */
package org.dorvatia.lib.videoeditor.view;

/**
 * 资源的图片视图回调监听
 */
final class TransZoomStateListener implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener {
	final VeTransEditView transView;

	TransZoomStateListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onSingleTapConfirmed() {
		VeTransEditView.access$1900(transView);
	}

}
