/*
 * Keeps the views of one inflated transition row, stored as the row's tag so TransResItemAdapter
 * can rebind a reused row without finding its views again.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView selectIndicator;
	public TextView normalIndicator;
	public ImageView likeIcon;
	final TransResItemAdapter adapter;
	
	private ViewHolder(TransResItemAdapter adapter) {
		this.adapter = adapter;
	}
	
	ViewHolder(TransResItemAdapter adapter, byte b) {
		this(adapter);
	}
}
