/*
 * Horizontal strip that shows chosen video items left to right inside one LinearLayout, with each
 * child view tagged with its VepVideoMediaItem. addItem inflates an item view, shows a thumbnail
 * requested at size 120, registers an ItemHolder under the delete button and wires a
 * DeleteClickListener. The children of container are the only record of the selection, and
 * getItemCount, getSelectedUris and getSelectedItems all read them. releaseThumbnails recycles
 * every stored thumbnail and forgets all holders.
 */
package org.dorvatia.lib.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.videoselector.R;

/**
 * 
 * 图片选择框 带滚动
 * 
 */
public class VepChooseScrollView extends HorizontalScrollView{
	/**
	 * Holds one child per chosen item, in the order the items were added.
	 */
	LinearLayout	container;
	ItemRemovedListener listener;
	/**
	 * Thumbnail bitmaps keyed by the icon ImageButton showing them; an item whose thumbnail came
	 * back null has no entry.
	 */
	HashMap<View, Bitmap> thumbnails = new HashMap<View, Bitmap>();
	/**
	 * Keyed by the delete button, which is the view DeleteClickListener receives.
	 */
	HashMap<View, ItemHolder> holders = new HashMap<View, ItemHolder>();
	
	public VepChooseScrollView(Context context) {
		super(context);
		initLayout();
	}
	public VepChooseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}
	
	public final void setListener(ItemRemovedListener listener) {
		this.listener = listener;
	}
	
	private final void initLayout(){
		container = new LinearLayout(getContext());
		// A wrap-content width lets the row grow wider than the scroll view, which is what gives
		// the strip something to scroll.
		container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}
	/**
	 * 
	 * 添加一个图片区域
	 *
	 * @param item
	 */
	public final void addItem(VepVideoMediaItem item) {
		try {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View line = inflater.inflate(R.layout.vep_video_selector_item, null);
			
			ImageButton btn = (ImageButton) line.findViewById(R.id.video_sel_item_icon);
			ImageButton delBtn = (ImageButton) line.findViewById(R.id.video_sel_delete_icon);
			// The tag carries the item; getSelectedUris and getSelectedItems cast it back, so
			// every child of container must be tagged this way.
			line.setTag(item);
			ItemHolder holder = new ItemHolder(this);
			holder.view = line;
			holder.icon = btn;
			holder.deleteButton = delBtn;
			holders.put(delBtn, holder);
			
			delBtn.setOnClickListener(new DeleteClickListener(this,line));
			
			// A null thumbnail leaves the icon at its layout default and adds no map entry.
			Bitmap bitmap = item.getThumbnailOfSize(getContext(), 120);
			if (bitmap != null) {
				btn.setImageBitmap(bitmap);
				thumbnails.put(btn, bitmap);
			}
			// The view is added before the Handler is created, so if that step fails the item
			// still appears and only the scroll is skipped.
			container.addView(line);
			// 延时滚动到最后
			Handler handler = new Handler();
			// The Handler binds to the calling thread's Looper, so addItem has to run on a thread
			// that has one, such as the UI thread.
			handler.postDelayed(new ScrollToEndTask(this), 150);
		} catch (Exception e) {
			// Any exception is logged and swallowed, so callers cannot tell whether the item was
			// added.
			android.util.Log.e("PhotoSelectScrollView",e.getMessage() + "Exception");
		}
	}

	/**
	 * 
	 * 获取已选择图片的个数
	 * 
	 * @return 返回图片个数
	 */
	public final int getItemCount() {
		// Equals the number of chosen items; VepChooseContainerView compares it with maxCount
		// before adding.
		return container.getChildCount();
	}

	/**
	 * 
	 * 返回已选状态
	 * 
	 * @return 所有已选择图片的URI
	 */
	public final List<Uri> getSelectedUris() {
		List<Uri> result = new ArrayList<Uri>();
		for (int i = 0; i < container.getChildCount(); i++) {
			View view = container.getChildAt(i);
			result.add(((VepVideoMediaItem) view.getTag()).getContentUri());
		}
		return result;
	}

	/**
	 * 
	 * 返回已选列表
	 * 
	 * @return
	 */
	public final List<VepVideoMediaItem> getSelectedItems() {
		List<VepVideoMediaItem> result = new ArrayList<VepVideoMediaItem>();
		for (int i = 0; i < container.getChildCount(); i++) {
			View view = container.getChildAt(i);
			result.add((VepVideoMediaItem) view.getTag());
		}
		return result;
	}

	/**
	 * 
	 * 滚动到最后
	 */
	public final void scrollToLast() {
		if (container.getChildCount() < 2) return;
		View lastView = container.getChildAt(container.getChildCount() - 1);
		// Scrolls only when the last child's right edge lies beyond the visible width; the scroll
		// view clamps the x passed to smoothScrollTo to its maximum scroll, so the strip ends
		// flush at its right edge.
		if (lastView.getRight() > getWidth()) {
			this.smoothScrollTo(lastView.getRight(), 0);
		}
	}
	
	/**
	 * 
	 * 释放
	 *
	 */
	public final void releaseThumbnails(){
		if (thumbnails != null) {
			for (Map.Entry<View, Bitmap> bmpEntry : thumbnails.entrySet()) {
				// The keys are the icon ImageButtons stored by addItem, so the cast holds; each
				// icon drops its bitmap before the bitmap is recycled.
				ImageButton thumbnailView = (ImageButton) bmpEntry.getKey();
				thumbnailView.setImageBitmap(null);
				Bitmap bmp = bmpEntry.getValue();
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				}
			}
			thumbnails.clear();
		}
		if (holders != null) {
			// The item views stay in container and only the holder lookup is dropped, so a delete
			// button clicked afterwards finds no holder and does nothing.
			holders.clear();
		}
	}
}
