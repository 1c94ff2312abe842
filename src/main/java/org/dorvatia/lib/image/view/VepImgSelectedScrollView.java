package org.dorvatia.lib.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;

/**
 * The row of chosen photos: each shows its thumbnail with a clear button that takes it out again.
 */
public class VepImgSelectedScrollView extends HorizontalScrollView {

	/** Rows by their clear button, which SelectedItemClickListener is given. */
	HashMap<View, SelectedItemHolder> holderMap = new HashMap<View, SelectedItemHolder>();
	/** Thumbnails by their button, recycled when a row goes. */
	HashMap<View, Bitmap> bitmapCache = new HashMap<View, Bitmap>();
	LinearLayout container;
	OnSelectedChangedListener selectionListener;

	public VepImgSelectedScrollView(Context context) {
		this(context, null);
	}

	public VepImgSelectedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public final void setSelectionListener(OnSelectedChangedListener listener) {
		selectionListener = listener;
	}

	public final void addItem(VepImageMediaItem item) {
		int size = DisplayUtils.dpToPx(getContext(), 64);
		FrameLayout row = new FrameLayout(getContext());
		row.setTag(item);
		SelectedItemHolder holder = new SelectedItemHolder(this);
		holder.itemView = row;
		holder.thumbButton = new ImageButton(getContext());
		holder.thumbButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
		row.addView(holder.thumbButton, new FrameLayout.LayoutParams(size, size));
		holder.clearButton = new ImageButton(getContext());
		holder.clearButton.setBackgroundColor(0xFFE53935);
		row.addView(holder.clearButton, new FrameLayout.LayoutParams(size / 3, size / 3));
		holder.clearButton.setOnClickListener(new SelectedItemClickListener(this, row));
		holderMap.put(holder.clearButton, holder);
		Bitmap bitmap = BitmapDecoder.decodeSampledFile(item.getPath(), size);
		if (bitmap != null) {
			holder.thumbButton.setImageBitmap(bitmap);
			bitmapCache.put(holder.thumbButton, bitmap);
		}
		container.addView(row);
		new Handler().postDelayed(new ScrollRunnable(this), 150);
	}

	public final int getItemCount() {
		return container.getChildCount();
	}

	public final List<VepImageMediaItem> getSelectedItems() {
		List<VepImageMediaItem> items = new ArrayList<VepImageMediaItem>();
		for (int i = 0; i < container.getChildCount(); i++) {
			items.add((VepImageMediaItem) container.getChildAt(i).getTag());
		}
		return items;
	}

	public final List<Uri> getSelectedUris() {
		List<Uri> uris = new ArrayList<Uri>();
		for (VepImageMediaItem item : getSelectedItems()) {
			uris.add(item.getContentUri());
		}
		return uris;
	}

	/** Scrolls so that the last chosen photo shows. */
	final void scrollToEnd() {
		if (container.getChildCount() > 1) {
			View last = container.getChildAt(container.getChildCount() - 1);
			if (last.getRight() > getWidth()) {
				smoothScrollTo(last.getRight(), 0);
			}
		}
	}

	public final void releaseThumbnails() {
		for (View button : bitmapCache.keySet()) {
			((ImageButton) button).setImageBitmap(null);
			Bitmap bitmap = bitmapCache.get(button);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		bitmapCache.clear();
	}
}
