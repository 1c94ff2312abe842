/*
 * Shows media items in a GridView of PhotoItemView cells and reports a tapped item to an
 * OnPhotoSelectListener through GridItemClickListener. Column count and spacing are stored in
 * fields and applied to the grid whenever it exists, so they can be set before or after
 * onCreateView. setItems releases the old adapter's images and then installs a new adapter. Each
 * path that attaches an adapter to the grid also derives the cell size from the screen size and
 * column count. onDestroy and stopLoading work through the cells the adapter recorded.
 */
package org.dorvatia.lib.image.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.Iterator;
import java.util.List;

import org.dorvatia.lib.photoselector.R;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;

/**
 * Use the {@link PhotoGridFragment#newInstance} factory
 * method to create an instance of this fragment.
 */
public final class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	private boolean singlePick = false;
	private List<VepImageMediaItem> items;
	PhotoGridAdapter adapter;
	private GridView gridView;
	OnPhotoSelectListener listener;
	private Context context;
	private int thumbWidth = 0;
	private int columnCount = 4;
	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;

	/**
	 * The width goes into the arguments bundle so it survives re-creation and is read back in
	 * onCreate.
	 */
	public static PhotoGridFragment newInstance(int w) {
		PhotoGridFragment fragment = new PhotoGridFragment();
		Bundle args = new Bundle();
		args.putInt("thumbPicWidth", w);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only chooses which layout onCreateView inflates, so it must be called before the view is
	 * created.
	 */
	public void setSinglePick() {
		this.singlePick = true;
	}

	public void setColumnCount(int count) {
		this.columnCount = count;
		if (this.gridView != null) {
			this.gridView.setNumColumns(this.columnCount);
			if (this.adapter != null) {
				// Cell width is the screen width minus spacing at both outer edges and between
				// columns, split evenly, e.g. a 1080 px screen with 4 columns and 10 px spacing
				// gives (1080 - 50) / 4 = 257; a width of 0 makes the next division throw
				// ArithmeticException.
				int width = (DisplayUtils.getScreenWidth(this.context) - this.horizontalSpacing * (1 + this.columnCount)) / this.columnCount;
				// Height is 3 + columns × (2 + screenHeight / width) in integer arithmetic; with a
				// 1920 px screen and width 257 that is 3 + 4 × (2 + 7) = 39.
				int height = 3 + this.columnCount * (2 + DisplayUtils.getScreenHeight(this.context) / width);
				this.adapter.setItemSize(width, height);
			}
		}
	}

	public void setSpacing(int horizontalSpacing, int verticalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
		if (this.gridView != null) {
			this.gridView.setVerticalSpacing(this.verticalSpacing);
			this.gridView.setHorizontalSpacing(this.horizontalSpacing);
		}
	}

	public void setOnPhotoSelectListener(OnPhotoSelectListener listener) {
		this.listener = listener;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setItems(List<VepImageMediaItem> list) {
		// The previous adapter's cell bitmaps are recycled before it is replaced.
		releaseAdapter();
		this.items = list;
		// The stored context comes from setContext or onCreateView; before either, the adapter is
		// built with null.
		this.adapter = new PhotoGridAdapter(this.context);
		this.adapter.setGridView(this.gridView);
		this.adapter.registerDataSetObserver(new FragmentDataObserver(this));
		this.adapter.items = list;
		// Without a grid, the items wait in the adapter until onCreateView attaches it.
		if (this.gridView != null) {
			this.gridView.setAdapter(this.adapter);
			this.gridView.setNumColumns(this.columnCount);
			this.gridView.setVerticalSpacing(this.verticalSpacing);
			this.gridView.setHorizontalSpacing(this.horizontalSpacing);
			// Same cell-size formula as setColumnCount.
			int width = (DisplayUtils.getScreenWidth(this.context) - this.horizontalSpacing * (1 + this.columnCount)) / this.columnCount;
			int height = 3 + this.columnCount * (2 + DisplayUtils.getScreenHeight(this.context) / width);
			this.adapter.setItemSize(width, height);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		try {
			Bundle args = getArguments();
			// When there are no arguments, getArguments returns null and the exception is printed;
			// thumbWidth then stays 0.
			this.thumbWidth = args.getInt("thumbPicWidth");
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	public void onDestroy() {
		releaseAdapter();
		super.onDestroy();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (this.context == null) {
			// Falls back to the host activity when setContext was not called.
			this.context = getActivity();
		}
		View viewContainer = null;
		if (this.singlePick) {
			viewContainer = inflater.inflate(R.layout.vep_sp_grid_fragment, container, false);
		} else {
			viewContainer = inflater.inflate(R.layout.vep_mp_grid_fragment, container, false);
		}
		this.gridView = (GridView) viewContainer.findViewById(R.id.gridView);
		this.gridView.setNumColumns(this.columnCount);
		this.gridView.setVerticalSpacing(this.verticalSpacing);
		this.gridView.setHorizontalSpacing(this.horizontalSpacing);
		this.gridView.setOnItemClickListener(new GridItemClickListener(this));
		// An adapter installed earlier by setItems is kept, so items set before the view existed
		// are shown.
		if (this.adapter == null) {
			this.adapter = new PhotoGridAdapter(getActivity());
			this.adapter.registerDataSetObserver(new FragmentDataObserver(this));
		}
		this.adapter.setGridView(this.gridView);
		// Same cell-size formula as setColumnCount, applied before the adapter is attached.
		int width = (DisplayUtils.getScreenWidth(this.context) - this.horizontalSpacing * (1 + this.columnCount)) / this.columnCount;
		int height = 3 + this.columnCount * (2 + DisplayUtils.getScreenHeight(this.context) / width);
		this.adapter.setItemSize(width, height);
		this.gridView.setAdapter(this.adapter);
		return viewContainer;
	}

	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
	}

	public void releaseAdapter() {
		if (this.adapter != null) {
			this.adapter.releaseImages();
		}
	}

	public void stopLoading() {
		if (this.adapter != null) {
			boolean stop = false;
			// Same once-only pattern as releaseImages: every cell's image is cleared, but shared
			// loading is cancelled only on the first iteration.
			for (Iterator<PhotoItemView> iterator = this.adapter.itemViews.keySet().iterator(); iterator.hasNext(); stop = true) {
				PhotoItemView view = iterator.next();
				view.clearImage();
				if (!stop) {
					PhotoItemView.stopLoading();
				}
			}
		}
	}
}
