/*
 * Binds ThemeItemList entries to the rows of the horizontal theme list and keeps exactly one row
 * highlighted. getView fills each row's thumbnail, name and lock badge, paints the row as selected
 * when its position equals selectedIndex, and records it in viewCache under that position.
 * selectItem then uses viewCache to find the row for a position and swaps the highlight colours
 * directly, with no rebind. selectedTextView and selectedView remember which name text and
 * container are currently highlighted, so they can be reset.
 */
package org.dorvatia.lib.slideshow.module.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsMyImageView;

public final class ThemeListAdapter extends BaseAdapter {

	/**
	 * The highlighted row's name text and container. Both getView and selectItem set them;
	 * selectItem restores their normal colours when another row is chosen.
	 */
	TextView												selectedTextView;
	View													selectedView;
	private List<ThemeViewHolder> holders = new ArrayList<>();
	private LayoutInflater									inflater;
	private int												selectedIndex = 0;
	/**
	 * Maps a position to the row view last bound there. getView keeps each row view under at most
	 * one position.
	 */
	HashMap<Integer, View>									viewCache = new HashMap<>();
	private ThemeItemList themeItemList = null;
	String													TAG	= "ThemeListViewAdapter";
	AdListener												adListener = new ThemeAdListener(this);

	private Context context;

	public ThemeListAdapter(Context context, ThemeItemList themeItemList) {
		this.context = context;
		this.themeItemList = themeItemList;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void selectItem(int position) {
		this.selectedIndex = position;
		// A position with no cached row is not on screen yet. Only selectedIndex changes, and
		// getView paints the highlight when that row is bound.
		View selectedTextView = this.viewCache.get(Integer.valueOf(position));
		if (selectedTextView == null) {
			return;
		}
		ThemeViewHolder holder = (ThemeViewHolder) selectedTextView.getTag();
		TextView nameText = holder.nameText;
		View selectedView = holder.container;

		// The previously highlighted name goes back to the normal look: main colour text on a
		// white background.
		if (nameText != this.selectedTextView) {
			if (this.selectedTextView != null) {
				this.selectedTextView.setTextColor(this.context.getResources().getColor(
						R.color.theme_main_color));
				this.selectedTextView.setBackgroundColor(this.context.getResources().getColor(
						R.color.white));
				this.selectedTextView.invalidate();
			}
			this.selectedTextView = nameText;
		}
		// The previously selected container is cleared to a transparent background.
		if (selectedView != this.selectedView) {
			if (this.selectedView != null) {
				this.selectedView.setBackgroundColor(this.context.getResources().getColor(
						R.color.transparent));
				this.selectedView.invalidate();
			}
			this.selectedView = selectedView;
		}
		// The newly selected name is shown as white text on the assistant colour, the same look
		// getView gives the selected position.
		if (this.selectedTextView != null) {
			this.selectedTextView.setTextColor(this.context.getResources().getColor(
					R.color.white));
			this.selectedTextView.setBackgroundColor(this.context.getResources().getColor(
					R.color.theme_assistant_color));
			this.selectedTextView.invalidate();
		}
	}

	/**
	 * Reports zero rows when there is no list or no items in it, so getView is not asked for rows.
	 */
	public final int getCount() {
		if (this.themeItemList == null || this.themeItemList.items == null) {
			return 0;
		}
		return this.themeItemList.items.size();
	}

	public final Object getItem(int position) {
		if (this.themeItemList == null) {
			return null;
		}
		return this.themeItemList.getItem(position);
	}

	/**
	 * Every position reports id 0.
	 */
	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ThemeViewHolder holder = null;
		View rowView = null;
		// The parent is passed only for layout parameters; attachToRoot is false because the list
		// view adds the row itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ve_theme_list_adapter_item, parent,
					false);
			SsMyImageView thumb = (SsMyImageView) convertView.findViewById(R.id.img_main);
			SsMyImageView lockImage = (SsMyImageView) convertView.findViewById(R.id.img_lock);
			thumb.setImagePath("ThemeListVidewAdapter");
			TextView text = (TextView) convertView.findViewById(R.id.txt_name);
			FrameLayout container = (FrameLayout) convertView.findViewById(R.id.ly_img_main);
			FrameLayout adChoicesLayout = (FrameLayout) convertView
					.findViewById(R.id.adchoicesLayout);
			TextView actionButton = (TextView) convertView.findViewById(R.id.btn_view);
			View adImage = convertView.findViewById(R.id.img_ad);
			View actionBg = convertView.findViewById(R.id.btn_view_bg);

			holder = new ThemeViewHolder();
			holder.thumb = thumb;
			holder.container = container;
			holder.nameText = text;
			holder.actionButton = actionButton;
			holder.adChoicesLayout = ((ViewGroup) adChoicesLayout);
			holder.lockImage = lockImage;
			holder.adImage = adImage;
			holder.actionBackground = actionBg;
			rowView = convertView;
			rowView.setTag(holder);

			this.holders.add(holder);
		} else {
			holder = (ThemeViewHolder) convertView.getTag();
			rowView = convertView;
		}
		// A reused view without a ThemeViewHolder tag gives a null row, and that row is not put in
		// viewCache.
		if (holder == null) {
			rowView = null;
		} else {
			if (this.themeItemList != null) {
				// release the bitmap previously shown in the recycled row
				if (holder.thumb != null) {
					// The image is cleared first so the view no longer draws the bitmap. Then the
					// drawable's callback is detached and the bitmap is recycled. The cast assumes
					// the thumbnail holds a BitmapDrawable.
					Drawable drawable = holder.thumb.getDrawable();
					holder.thumb.setImageBitmap(null);
					if (drawable != null) {
						((BitmapDrawable) drawable).setCallback(null);
						Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
						if ((bitmap != null) && (!bitmap.isRecycled())) {
							bitmap.recycle();
						}
					}
				}

				rowView.setVisibility(View.VISIBLE);
				// Ad-related views are hidden on every bind, so a reused row never keeps them
				// visible.
				holder.actionButton.setVisibility(View.GONE);
				holder.adChoicesLayout.setVisibility(View.GONE);
				holder.adImage.setVisibility(View.GONE);

				ThemeItem item = (ThemeItem) getItem(position);
				Bitmap bmp = item.loadBitmap(context);
				// loadBitmap can return null or a recycled bitmap, and neither may be set on the
				// view.
				if (bmp != null && !bmp.isRecycled()) {
					holder.thumb.setImageBitmap(bmp);
				}
				String itemName = null;
				// A label is set only when the item has a non-zero string resource id.
				if (item.nameResId != 0) {
					itemName =context.getString(item.nameResId);
				}
				if (itemName != null) {
					holder.nameText.setText(itemName);
				}
				if (item.isLocked()) {
					holder.lockImage.setVisibility(View.VISIBLE);
				} else {
					holder.lockImage.setVisibility(View.GONE);
				}

				// Colours must match the ones selectItem uses. The row is also recorded as the
				// current highlight so that a later selectItem can reset it.
				if (position == this.selectedIndex) {
					holder.nameText.setTextColor(context.getResources().getColor(
							R.color.white));
					holder.nameText.setBackgroundColor(context.getResources().getColor(
							R.color.theme_assistant_color));

					this.selectedTextView = holder.nameText;
					this.selectedView = holder.container;
				} else {
					holder.nameText.setTextColor(context.getResources().getColor(
							R.color.theme_main_color));
					holder.nameText.setBackgroundColor(context.getResources().getColor(
							R.color.white));
				}
			}
			// A reused row may still be cached under its old position, so that entry is dropped
			// before the new one is stored. For example, a row cached at 2 and rebound for 9 ends
			// up only under 9, so selectItem(2) no longer recolours a row that now shows item 9.
			this.viewCache.values().remove(rowView);
			this.viewCache.put(position, rowView);
		}

		return rowView;
	}
}
