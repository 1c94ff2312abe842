/*
 * Feeds a GridView with PhotoItemView cells, binding each cell to its media item and the cell size
 * the fragment set. Every view handed out is recorded in itemViews so that releaseImages and the
 * fragment's stopLoading can reach all cells. A cell shows its select mark when its item's path is
 * in selectedPaths. A camera item at position 0 gets the camera icon.
 */
package org.dorvatia.lib.image.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;

public final class PhotoGridAdapter extends BaseAdapter {
	/**
	 * Assigned directly by PhotoGridFragment; null counts as an empty grid in getCount, but
	 * getItem and getView need it set.
	 */
	List<VepImageMediaItem> items;
	private LayoutInflater inflater;
	private AbsListView.LayoutParams layoutParams;
	private GridView gridView = null;
	private int itemWidth = 0;
	private int itemHeight = 0;
	/**
	 * Used as a set of created cells, each view mapped to itself, so reused views are recorded
	 * once.
	 */
	HashMap<PhotoItemView, PhotoItemView> itemViews = new HashMap<PhotoItemView, PhotoItemView>();
	private final Context context;
	/**
	 * Compared by equals against each item's path to decide whether the select mark is visible.
	 */
	private List<String> selectedPaths = new ArrayList<String>();

	public PhotoGridAdapter(Context c) {
		context = c;
		inflater = LayoutInflater.from(context);
		// -1 is MATCH_PARENT for both width and height.
		layoutParams = new AbsListView.LayoutParams(-1, -1);
	}

	public void setItemSize(int width, int height) {
		this.itemWidth = width;
		this.itemHeight = height;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public void releaseImages() {
		boolean stop = false;
		// The loop update sets stop to true after the first pass, so every cell clears its image
		// but the shared loader cache is cleared only once, on the first cell; with no cells it is
		// not cleared.
		for (Iterator<PhotoItemView> iterator = this.itemViews.keySet().iterator(); iterator.hasNext(); stop = true) {
			PhotoItemView view = iterator.next();
			view.clearImage();
			if (!stop) {
				PhotoItemView.clearLoaderCache();
			}
		}
	}

	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		final VepImageMediaItem selectItem = this.items.get(position);
		View view = null;
		if (convertView == null) {
			view = new PhotoItemView(this.context);
		} else {
			view = convertView;
		}
		PhotoItemView info = (PhotoItemView) view;
		if (this.itemViews.get(info) == null) {
			this.itemViews.put(info, info);
		}
		if (this.gridView != null) {
			// This tag matches the one ThumbnailCallback builds from the path, so a late thumbnail
			// only lands on a cell still showing that path.
			info.findViewById(R.id.imgView).setTag("GridViewImageView" + selectItem.getPath());
			info.setGridView(this.gridView);
		}
		info.bind(selectItem, this.itemWidth, this.itemHeight);

		if (this.selectedPaths.contains(selectItem.getPath())) {
			info.findViewById(R.id.imgSelectView).setVisibility(View.VISIBLE);
		} else {
			info.findViewById(R.id.imgSelectView).setVisibility(View.INVISIBLE);
		}
		ImageView imgView = (ImageView) info.findViewById(R.id.imgView);
		// Runs after bind, so for a camera item at position 0 the icon replaces whatever bind
		// placed synchronously.
		if ((position == 0) && (imgView != null) && (selectItem.isCamera())) {
			imgView.setImageResource(R.drawable.vep_camera_icon);
		}
		return view;
	}
}
