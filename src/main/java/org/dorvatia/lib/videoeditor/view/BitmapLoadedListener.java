/*
 * Puts a bitmap that finished loading for one resource into the matching cell of the image grid,
 * but only if the bitmap is usable and the grid exists.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 加载图片资源回调监听类
 */
final class BitmapLoadedListener implements BitmapCallback {
	final ImageBinder binder;
	BitmapLoadedListener(ImageBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, VeInputRes requestRes) {
		if (bitmap != null && !bitmap.isRecycled()) {
			if (requestRes != null && binder.listView.gridView != null) {
				// The cell is found by the tag "ImageListView" plus the resource's uniqueKey when
				// the bitmap arrives. If no view has that tag, the bitmap is not shown.
				ImageView target = (ImageView) binder.listView.gridView
						.findViewWithTag("ImageListView"
								+ requestRes.uniqueKey);
				// 图像显示资源有效
				if (target != null) {
					// 设置图像显示为获取到的对应的图片
					target.setImageBitmap(bitmap);
				}
			}
		}
	}

}
