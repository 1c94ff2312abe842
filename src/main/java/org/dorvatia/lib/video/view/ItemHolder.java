/*
 * Views of one chosen item in VepChooseScrollView, stored under its delete button and read back by
 * DeleteClickListener.
 */
package org.dorvatia.lib.video.view;

import android.view.View;
import android.widget.ImageButton;

final class ItemHolder {
	final VepChooseScrollView scrollView;
	View view;
	ImageButton icon;
	ImageButton deleteButton;

	ItemHolder(VepChooseScrollView scrollView) {
		this.scrollView = scrollView;
	}

}
