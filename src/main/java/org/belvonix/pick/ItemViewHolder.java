/*
 * Caches one grid cell's thumbnail, duration label and video icon, so GroupedMediaAdapter looks
 * them up once per inflated view. The holder lives in the view's tag, and its position is
 * rewritten on every rebind.
 */
package org.belvonix.pick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.belvonix.R;

public final class ItemViewHolder {

    final GroupedMediaAdapter adapter;
	ImageView thumbnail = null;
	TextView durationText = null;
    ImageView selectedIcon = null;
	int position = -1;

	public ItemViewHolder(GroupedMediaAdapter owner_adapter,View convertView,
			int idx) {
        adapter = owner_adapter;
		// Position is -1 while the child views are being looked up, then set to idx.
		this.position = -1;
		thumbnail = (ImageView) convertView
				.findViewById(R.id.iv_item);
		durationText =(TextView) convertView
				.findViewById(R.id.time_textView);
        selectedIcon = (ImageView) convertView
                .findViewById(R.id.video_sel_video_img);
		this.position =  idx;


	}

}
