/*
 * Groups one selected item's view with its thumbnail and clear buttons, looked up by the clicked
 * view.
 */
package org.dorvatia.lib.image.view;

import android.view.View;
import android.widget.ImageButton;

final class SelectedItemHolder {
	final VepImgSelectedScrollView scrollView;
	ImageButton thumbButton;
	ImageButton clearButton;
	View itemView;

	SelectedItemHolder(VepImgSelectedScrollView scrollView) {
		this.scrollView = scrollView;
	}
}
