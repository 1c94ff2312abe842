/*
 * Holds the title TextView of a recycled sticky header, stored in the header view's tag by
 * GroupedMediaAdapter.
 */
package org.belvonix.pick;

import android.widget.TextView;

public final class HeaderViewHolder  {

    final GroupedMediaAdapter adapter;
	protected HeaderViewHolder(GroupedMediaAdapter owner_adapter) {
		this.adapter = owner_adapter;
    }


	public TextView titleView = null;


}
