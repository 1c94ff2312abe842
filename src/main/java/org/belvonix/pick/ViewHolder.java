/*
 * Holds the child views of one bucket row and the row position it last showed, which is -1 until
 * bound.
 */
package org.belvonix.pick;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	public ImageView thumbnail;
	public TextView title;
	public TextView info;
	public ImageView videoIcon;
	public int position;
	final BucketAdapter adapter;
	ViewHolder(BucketAdapter adapter) {
		this.adapter = adapter;
		this.position = -1;
	}
}
