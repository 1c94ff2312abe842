/*
 * Wraps one View in a private field that is set only by the constructor.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class ViewHolder {
	private View view;

	public ViewHolder(View view) {
		this.view = view;
	}
}
