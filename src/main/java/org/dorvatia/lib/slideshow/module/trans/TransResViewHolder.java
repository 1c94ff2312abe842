/*
 * Caches a transition row's header image and name text, and keeps a reference to the adapter that
 * created it.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.widget.ImageView;
import android.widget.TextView;

final class TransResViewHolder {
	ImageView				header;
	TextView				nameText;
	final TransResAdapter	adapter;

	TransResViewHolder(TransResAdapter transResAdapter) {
		this.adapter = transResAdapter;
	}
}
