/*
 * Shows a selected resource's thumbnail in the image grid. The bitmap comes from the resource
 * list's loader cache when it is there. Otherwise an asynchronous load starts, and its
 * BitmapLoadedListener places the result later, finding the cell by tag.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.dorvatia.lib.videoeditor.cache.BitmapCache;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * 将图片资源显示到图片列表项对应的ImageView回调方法
 */
final class ImageBinder implements ResourceSelectListener {
	final VeTransImageListView listView;
	ImageBinder(VeTransImageListView listView) {
		this.listView = listView;
	}

	@Override
	public void onResourceSelected(VeInputRes res) {
		if (res == null || listView.resList == null) {
			return;
		}
		// A resource that is not in this list is ignored.
		if (!listView.resList.containsRes(res)) {
			return;
		}
		if (listView.resList.loader != null) {
			// 判断缓存管理类没有被销毁
			if (!BitmapCache.released) {
				// The cache is keyed by icon path. A null or recycled bitmap leads to loadResource
				// with the application context.
				Bitmap bitmap = listView.resList.loader.get(res
						.getIconPath());
				// bitmap有效时
				if (bitmap != null && !bitmap.isRecycled()) {
					if (listView.gridView != null) {
						// we have to find the view from gridview.
						ImageView imageView = (ImageView) listView.gridView
								.findViewWithTag("ImageListView"
										+ res.uniqueKey);
						if (imageView != null) {
							// 显示对应的图片
							imageView.setImageBitmap(bitmap);
						}
					}
				} else {
					// bitmap无效时
					listView.resList.loader.loadResource(listView.context
							.getApplicationContext(), res,
							new BitmapLoadedListener(this));
				}
			}
		}
	}

}
