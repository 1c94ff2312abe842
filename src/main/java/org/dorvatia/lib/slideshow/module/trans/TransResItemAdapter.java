/*
 * Binds the transition catalogue to list rows. getView inflates or reuses the row layout, keeps
 * its views in a ViewHolder stored as the row's tag, shows the entry's key and its getName label,
 * and swaps in the bitmap from loadBitmap after recycling the one the row showed before. Selection
 * is kept in selectedPosition plus the holder of the row that shows it, and is marked through the
 * normal indicator's selected state. setSelectedPosition finds that row through viewCache, which
 * getView fills with the last view bound to each position, so it can only restyle rows that
 * getView has already bound.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.dorvatia.lib.slideshow.R;

public final class TransResItemAdapter extends ArrayAdapter<SsTransRes> {
	/**
	 * Icon and holder of the row carrying the selection mark; set by getView when it binds
	 * selectedPosition and by setSelectedPosition, which uses them to clear the previous mark.
	 */
	ImageView selectedIcon;
	ViewHolder selectedHolder;
	/**
	 * -1 means nothing is selected, since no list position is negative.
	 */
	public int selectedPosition = -1;
	private int highlightColor = Color.rgb(0, 235, 232);
	/**
	 * Maps a position to the last view returned for it. A reused row stays listed only under the
	 * position it was last bound to.
	 */
	HashMap<Integer, View> viewCache = new HashMap();
	private int iconWidth = 52;
	private int iconHeight = 52;
	private int labelHeight = 60;
	private int labelPadding = 0;
	/**
	 * Gets one holder for each row getView inflates; reused rows add nothing.
	 */
	private List<ViewHolder> holders = new ArrayList();
	private int textColor = -7829368;
	private int backgroundColor = 0;
	private int normalTextColor = -7829368;
	private int normalBackgroundColor = 0;
	private boolean showLabels = false;
	private int labelGravity = 0;
	private ImageView.ScaleType iconScaleType = ImageView.ScaleType.FIT_CENTER;
	private ImageView.ScaleType previewScaleType = ImageView.ScaleType.FIT_CENTER;
	private boolean showLike = false;
	private boolean showSelectMark = false;
	private boolean useAnimation = false;
	private int selectedIndex = -1;
	private boolean clickable = false;
	private float animationDuration = 500.0F;
	float itemScale = 5.0F;
	private boolean hasPreview = false;
	private int maxItems = 6;
	int selectedFlag = 0;
	private boolean loaded = false;
	private Bitmap placeholderBitmap = null;
	private boolean recycleEnabled = false;
	private LayoutInflater inflater;
	private Context context = null;
	
	public TransResItemAdapter(Context context, SsTransRes[] objects) {
		super(context, R.layout.ve_item_trans_res, objects);
		this.context = context;
		this.inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {
			// The item and its bitmap are fetched before the row is touched, so a failure here
			// leaves convertView as it was.
			SsTransRes iconRes = this.getItem(position);
			Bitmap bmp = iconRes.loadBitmap(this.context);
			ViewHolder holder;
			
			if (v == null) {
				v = this.inflater.inflate(R.layout.ve_item_trans_res, parent, false);
				ImageView iconView = (ImageView)v.findViewById(R.id.item_icon);
				ImageView imageLike = (ImageView)v.findViewById(R.id.imageLike);
				TextView label = (TextView)v.findViewById(R.id.textView1);
				TextView selectView = (TextView)v.findViewById(R.id.item_icon_select_view);
				TextView normalSelectView = (TextView)v.findViewById(R.id.item_icon_select_view_normal);
				
				label.setTextColor(this.textColor);
				if (this.backgroundColor != 0) {
					label.setBackgroundColor(this.backgroundColor);
				}

				holder = new ViewHolder(this, (byte) 0);
				holder.icon = iconView;
				holder.likeIcon = imageLike;
				holder.title = label;
				holder.selectIndicator = selectView;
				// A fresh row starts with the select indicator hidden and the normal indicator
				// shown; only the normal indicator's selected state marks the selection.
				holder.selectIndicator.setVisibility(View.INVISIBLE);
				holder.normalIndicator = normalSelectView;
				holder.normalIndicator.setVisibility(View.VISIBLE);
				if (this.selectedPosition == position) {
					this.selectedIcon = holder.icon;
					this.selectedHolder = holder;
					this.selectedHolder.normalIndicator.setSelected(true);
				}

				v.setTag(holder);
				this.holders.add(holder);
				
			} else {
				holder = (ViewHolder)v.getTag();
				holder.icon.setTag(iconRes);
				// A reused row may still carry the mark from the position it showed before, so the
				// mark is cleared unless this is the selected position.
				if (this.selectedPosition != position) {
					holder.normalIndicator.setSelected(false);
				} else {
					this.selectedIcon = holder.icon;
					this.selectedHolder = holder;
					this.selectedHolder.normalIndicator.setSelected(true);
				}
			}

			// release the bitmap previously shown by this (possibly recycled) view
			ImageView iconView = holder.icon;
			if (iconView != null) {
				Drawable drawable = iconView.getDrawable();
				if (drawable != null && drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					iconView.setImageDrawable(null);
				}
			}

			// The title shows the entry's key, while the normal indicator shows the label from
			// getName.
			holder.title.setText(iconRes.name);
			holder.normalIndicator.setText(iconRes.getName(this.context));
			// A null or recycled bitmap leaves the icon without a drawable.
			if (bmp != null && !bmp.isRecycled())  {
				holder.icon.setImageBitmap(bmp);
			}
			
			// Removal must come before put: in the reverse order, removeAll would also delete the
			// entry just added for this position.
			this.viewCache.values().removeAll(Collections.singleton(v));
			this.viewCache.put(position, v);
			return v;
		} catch (Exception ex) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
			return v;
		}
	}
	
	/**
	 * Stores index even when its row is not cached, and getView applies the mark when it next
	 * binds that position. When the cached row differs from the current selection, the old row's
	 * mark is cleared before the new one is set.
	 */
	public final void setSelectedPosition(int index) {
		this.selectedPosition = index;
		View view = this.viewCache.get(index);
		if (view != null) {
			ViewHolder holder = (ViewHolder)view.getTag();
			ImageView icon = holder.icon;
			if (icon != this.selectedIcon) {
				if (this.selectedIcon != null && this.selectedHolder != null) {
					this.selectedHolder.normalIndicator.setSelected(false);
				}

				this.selectedIcon = icon;
				this.selectedHolder = holder;
			}

			if (this.selectedIcon != null && this.selectedHolder != null) {
				this.selectedHolder.normalIndicator.setSelected(true);
			}
		}

	}
}
