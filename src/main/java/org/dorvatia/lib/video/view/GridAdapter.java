/*
 * Supplies VideoGridItemView cells for a GridView of video items, each cell bound to a thumbnail
 * of the size given by setItemSize. When a GridView is set, getView tags the cell's image view and
 * video-icon view with the item's media id, so VideoThumbnailCallback can later find the right
 * cell for an asynchronously loaded thumbnail. Every cell view ever handed out is remembered in
 * viewMap, which releaseImages walks to clear their images.
 */
package org.dorvatia.lib.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.HashMap;
import java.util.List;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.videoselector.R;

/**
 * GridAdapter
 * 
 */
public final class GridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private final Context context;
	private AbsListView.LayoutParams layoutParams;
	private GridView gridView = null;

	
	List<VepVideoMediaItem> items;
	
	/**
	 * Passed to VideoGridItemView.bind as the default thumbnail size; both stay 0 until
	 * setItemSize is called.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;

	/** 视图HashMap */
	HashMap<VideoGridItemView, VideoGridItemView> viewMap = new HashMap<VideoGridItemView, VideoGridItemView>();

	public GridAdapter(Context cx) {
		this.context = cx;
		inflater = LayoutInflater.from(cx);
		layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
	}

	final public void setItemSize(int width, int height) {
		this.itemWidth = width;
		this.itemHeight = height;
	}
	public final void setGridView(GridView gv) {
		this.gridView = gv;
	}

	/**
	 * 
	 * 图片数量
	 */
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * 
	 * 取得Item
	 */
	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 
	 * 取得位置
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 
	 * 元素类型数量
	 */
	public final int getViewTypeCount() {
		// Two view types are declared, but getItemViewType returns 0 for every position, so all
		// cells share one recycling pool.
		return 2;
	}

	/**
	 * 
	 * 取得Item类型
	 */
	public final int getItemViewType(int position) {
		return 0;
	}

	/**
	 * 
	 * 有稳定的ID
	 */
	public final boolean hasStableIds() {
		return true;
	}

	/**
	 * 
	 * 释放图片
	 */
	public final void releaseImages() {
		// The paused flag makes pauseLoading run once, right after the first cell is cleared, and
		// not at all when viewMap is empty.
		boolean paused = false;
		for (VideoGridItemView item : viewMap.keySet()) {
			item.clearImage();
			if (!paused) {
				paused=true;
				VideoGridItemView.pauseLoading();
			}
		}
	}

	/**
	 * 
	 * 取得View
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		VepVideoMediaItem item = items.get(position);
		
		View view = convertView;
		if (convertView == null) {
			// A new cell is created only when the grid has none to recycle; the cast below holds
			// because this adapter creates every cell it is given back.
			view = new VideoGridItemView(context);
		}
		VideoGridItemView viewItem = (VideoGridItemView) view;
		// The map serves as a set: a recycled cell is already present, so each cell is stored
		// once.
		if (viewMap.get(viewItem) == null) {
			viewMap.put(viewItem, viewItem);
		}
		// The video icon stays hidden until a thumbnail is shown; bind or the load callback makes
		// it visible again.
		viewItem.findViewById(R.id.video_sel_video_img).setVisibility(View.INVISIBLE);
		if (gridView != null) {
			// For media id 7 the tags are "GridViewImageView7" and "GridViewImageViewVideo7";
			// VideoThumbnailCallback joins the same prefixes with the string it receives to find
			// these views.
			viewItem.findViewById(R.id.video_sel_imgView).setTag("GridViewImageView" + item.getMediaId());
			viewItem.findViewById(R.id.video_sel_video_img).setTag("GridViewImageViewVideo" + item.getMediaId());
			viewItem.setGridView(gridView);
		}
		viewItem.bind(item, itemWidth, itemHeight);
		return view;
	}
}
