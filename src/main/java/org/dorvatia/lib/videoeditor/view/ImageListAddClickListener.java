/*
 * Passes a click on the image list's add button to the list's ImageListEventListener as
 * onAddClick. It does nothing when no listener is registered.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

/**
 * 图片列表中增加资源按钮的点击监听类
 */
final class ImageListAddClickListener implements View.OnClickListener {
	final VeTransImageListView listView;
	ImageListAddClickListener(VeTransImageListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		if (listView.listener != null) {
			listView.listener.onAddClick();
		}
	}

}
