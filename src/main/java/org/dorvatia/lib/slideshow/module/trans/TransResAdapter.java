/*
 * Shows each SsTransRes of a fixed array as a row with a header image and a name. New rows are
 * inflated from the group layout and given a TransResViewHolder tag; reused rows read their holder
 * back from that tag. Each bind calls loadBitmap, which decodes a new bitmap every time, and the
 * row shows the raw name field rather than getName.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.slideshow.R;

public final class TransResAdapter extends ArrayAdapter<SsTransRes> {

	private Context	context;

	public TransResAdapter(Context context, SsTransRes[] items) {
		super(context, R.layout.ve_item_trans_group, items);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TransResViewHolder holder = null;
		View rowView;
		if (convertView == null) {
			// A null root means the layout's own root parameters are not resolved against the
			// list; the list view attaches the row.
			rowView = View.inflate(this.context, R.layout.ve_item_trans_group, null);
			holder = new TransResViewHolder(this);
			holder.header = (ImageView) rowView.findViewById(R.id.img_header);
			holder.nameText = (TextView) rowView.findViewById(R.id.txt_name);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (TransResViewHolder) convertView.getTag();
		}

		SsTransRes item = getItem(position);
		if (item != null) {
			Bitmap bmp = item.loadBitmap(this.context);
			// A null or recycled bitmap is not set, so the header keeps whatever it showed before.
			if (bmp != null && !bmp.isRecycled()) {
				holder.header.setImageBitmap(bmp);
			}
			holder.nameText.setText(item.name);
		}
		return rowView;
	}
}
