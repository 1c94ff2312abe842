/*
 * Holds the views of one bucket row and the bitmap it owns, which gets recycled before it is
 * replaced or cleared.
 */
package org.dorvatia.lib.image.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

final class BucketViewHolder {
	final BucketListAdapter adapter;
	public ImageView thumbnail;
	public TextView titleView;
	public TextView countView;
	public Bitmap bitmap;

	BucketViewHolder(BucketListAdapter adapter) {
		this.adapter = adapter;
	}
}
