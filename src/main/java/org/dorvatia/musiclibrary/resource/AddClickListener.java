/*
 * Click handler that the base adapter attaches to each row's add button and its container. A tap
 * calls onAddClick on the adapter's listener only when one is set, and it expects the view's tag
 * to be a decimal position string.
 */
package org.dorvatia.musiclibrary.resource;

import android.view.View;

public final class AddClickListener implements View.OnClickListener {

	final BaseMusicAdapter adapter;

	public AddClickListener(BaseMusicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.listener != null) {
			final int position = Integer.valueOf((String)view.getTag());
			adapter.listener.onAddClick();
		}
	}
}
