/*
 * Removes one chosen item from the VepChooseScrollView strip when its delete button is clicked. It
 * finds the holder stored under the clicked button, recycles that item's thumbnail, removes the
 * item's view and both map entries, then tells the strip's listener.
 */
package org.dorvatia.lib.video.view;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 删除按钮的点击事件
 * 
 */
final class DeleteClickListener implements View.OnClickListener {
	final VepChooseScrollView scrollView;
	final View itemView;
	/**
	 * DeleteClickListener
	 * 
	 * @param scrollView
	 * @param itemView
	 */
	DeleteClickListener(VepChooseScrollView scrollView,View itemView) {
		this.scrollView = scrollView;
		this.itemView = itemView;
	}

	public void onClick(View v) {
		// Holders are keyed by the delete button, so v must be that button; a view with no holder
		// is ignored.
		ItemHolder holder = scrollView.holders.get(v);
		if (holder != null) {
			Bitmap bitmap = scrollView.thumbnails.get(holder.icon);
			if (bitmap != null) {
				if (holder.icon != null) {
					holder.icon.setImageBitmap(null);
				}
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			scrollView.thumbnails.remove(holder.icon);
			scrollView.container.removeView(itemView);
			if (scrollView.listener != null) 
				scrollView.listener.onItemRemoved();
			scrollView.holders.remove(v);
		}
	}
}
