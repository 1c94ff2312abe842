/*
 * Single-tap listener that TransBitmapLoadedListener sets on the image view after each load. A
 * confirmed tap calls VeTransEditView.access$1900 with that listener's edit view.
 */
package org.dorvatia.lib.videoeditor.view;

/**
 * 图片视图回调的监听
 */
final class TransZoomResetListener implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener {
	final TransBitmapLoadedListener owner;

	TransZoomResetListener(TransBitmapLoadedListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleTapConfirmed() {
		VeTransEditView.access$1900(owner.transView);
	}
}
