/*
 * Receives the bitmap loaded for the transition editor's zoomable image view and shows it. It
 * reapplies the matrix if the image is already visible, then puts the single-tap listener back.
 * Loading is reported finished even when the bitmap is null or recycled.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 图片加载完成后显示到图片视图的回调
 */
final class TransBitmapLoadedListener implements BitmapCallback {
	final VeTransEditView transView;

	TransBitmapLoadedListener(VeTransEditView transView) {
		this.transView = transView;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, VeInputRes requestRes) {
		if (bitmap != null && !bitmap.isRecycled()) {
			if (transView.imageTouchView != null) {
				// The tap listener is removed while the bitmap and matrix change and is restored
				// afterwards.
				transView.imageTouchView.setSingleTapListener(null);
				// 显示加载的图片
				transView.imageTouchView.setImageBitmap(bitmap);
				if (transView.imageVisible) {
					transView.applyMatrix();
				}
				transView.imageTouchView
						.setSingleTapListener(new TransZoomResetListener(this));
			}
		}
		if (transView.editListener != null) {
			// 加载结束
			transView.editListener.setLoading(false);
		}
	}

}
