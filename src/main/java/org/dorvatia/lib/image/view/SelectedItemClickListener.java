/*
 * Handles a click on a selected item. It recycles and drops the item's cached thumbnail, removes
 * the item view, notifies the selection listener, and forgets the holder. Clicks on views that
 * have no holder are ignored.
 */
package org.dorvatia.lib.image.view;

import android.graphics.Bitmap;
import android.view.View;

final class SelectedItemClickListener implements View.OnClickListener {
	final VepImgSelectedScrollView scrollView;
	final View itemView;

	SelectedItemClickListener(VepImgSelectedScrollView scrollView, View item) {
		this.scrollView = scrollView;
		this.itemView = item;
	}

	public void onClick(View v) {
		SelectedItemHolder holder = this.scrollView.holderMap.get(v);
		if (holder != null) {
			// The cache is keyed by the thumbnail button, and the button is cleared before
			// recycling so it never draws a recycled bitmap.
			Bitmap b = this.scrollView.bitmapCache.get(holder.thumbButton);
			if (b != null) {
				if (holder.thumbButton != null) {
					holder.thumbButton.setImageBitmap(null);
				}
				if (!b.isRecycled()) {
					b.recycle();
				}
			}
			this.scrollView.bitmapCache.remove(holder.thumbButton);
			this.scrollView.container.removeView(this.itemView);
			if (this.scrollView.selectionListener != null) {
				OnSelectedChangedListener listener = this.scrollView.selectionListener;
				this.itemView.getTag();
				listener.onSelectionChanged();
			}
			// The holder is removed last, after the listener has been notified.
			this.scrollView.holderMap.remove(v);
		}
	}
}
