/*
 * Fragment that shows a list of VepVideoMediaItem in a GridView through a GridAdapter and reports
 * a tapped cell to its VideoSelectListener via GridItemClickListener. onCreateView picks the
 * single-mode or multi-mode layout, creates an adapter if setItems has not, and sizes cells from
 * the screen dimensions. setItems replaces the adapter and, when the grid already exists, attaches
 * it with the same sizing. enableSingleMode must come before setItems and onCreateView, since both
 * read singleMode.
 */
package org.dorvatia.lib.video.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoselector.R;

/**
 * 显示缩略图的GridFragment
 * 
 */
public final class VideoGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	private List<VepVideoMediaItem> items;
	private GridView gridView;
	private Context context;
	private boolean singleMode = false;
	/**
	 * Package visible so that GridItemClickListener can read the adapter and the listener.
	 */
	GridAdapter adapter;
	VideoSelectListener listener;

	/**
	 * 使用单选模式(需要在setItems方法调用前调用)
	 * 
	 */
	public final void enableSingleMode() {
		this.singleMode = true;
	}
	
	public final void setListener(VideoSelectListener listener) {
		this.listener = listener;
	}
	/**
	 * 指定上下文
	 * 
	 * @param context
	 */
	public final void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 设置显示项
	 * 
	 * @param irs
	 *            要显示的视频资源
	 */
	public final void setItems(List<VepVideoMediaItem> irs) {
		// Clears the images of the previous adapter's cells before that adapter is replaced.
		clearImages();
		items = irs;
		adapter = new GridAdapter(context);
		// Before onCreateView the grid is still null, so cells skip the view tagging until
		// onCreateView calls setGridView on this adapter.
		adapter.setGridView(gridView);
		adapter.registerDataSetObserver(new FragmentDataObserver(this));
		adapter.items = items;
		if (gridView != null) {
			gridView.setAdapter(adapter);
			int width = 90;
			int height;
			if(singleMode) {
				// Single mode uses three columns: on a 1080 by 1920 screen the width is
				// (1080-30)/3 = 350, hItem = 1920/350 = 5, and the height is (5+2)*3+3 = 24.
				width = (DisplayUtils.getScreenWidth(this.context) - 30) / 3;
				int h = DisplayUtils.getScreenHeight(context);
				int hItem= h/width;
				height = (hItem + 2)*3 + 3;
				adapter.setItemSize(width, height);
			} else {
				// Multi mode keeps the width at 90: on a 1080 by 1920 screen wItem = 13, hItem =
				// 24, and the height is 14*25 = 350.
				int w = DisplayUtils.getScreenWidth(this.context);
				int wItem = w/80;
				int h = DisplayUtils.getScreenHeight(context);
				int hItem= h/80;
				height = (wItem +1) * (hItem+1);
			}
			adapter.setItemSize(width, height);
		}
	}

	/**
	 * 一些初始化工作
	 * 
	 * @param savedInstanceStat
	 */
	@Override
	public final void onCreate(Bundle savedInstanceStat) {
		super.onCreate(savedInstanceStat);
		setHasOptionsMenu(false);
	}
	/**
	 * 附加到上下文
	 * 
	 * @param activity
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	/**
	 * 加载回调
	 */
	@Override
	public final void onResume() {
		super.onResume();
	}
	@Override
	public final void onPause() {
		super.onPause();
	}
	/**
	 * 释放资源
	 */
	@Override
	public final void onDestroy() {
		clearImages();
		super.onDestroy();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arg) {
		// A context given through setContext takes precedence; otherwise the hosting activity
		// supplies the screen sizes used below.
		if(context == null) {
			this.context = getActivity();
		}
		View view = null;
		if(singleMode) {
			view = inflater.inflate(R.layout.vep_video_si_grid_fragment, container, false);
		} else {
			view = inflater.inflate(R.layout.vep_video_mi_grid_fragment, container,  false);
		}
		gridView = (GridView) view.findViewById(R.id.video_sel_gridView);

		gridView.setOnItemClickListener(new GridItemClickListener(this));
		if(adapter == null) {
			adapter = new GridAdapter(getActivity());
			adapter.registerDataSetObserver(new FragmentDataObserver(this));
		}
		adapter.setGridView(gridView);
		// Same sizing as in setItems; the worked numbers there apply here too.
		int width = 90;
		int height;
		if(singleMode) {
			width = (DisplayUtils.getScreenWidth(this.context) - 30) / 3;
			int h = DisplayUtils.getScreenHeight(context);
			int hItem= h/width;
			height = (hItem + 2)*3 + 3;
		} else {
			int w = DisplayUtils.getScreenWidth(this.context);
			int wItem = w/80;
			int h = DisplayUtils.getScreenHeight(context);
			int hItem= h/80;
			height = (wItem +1) * (hItem+1);
		}
		adapter.setItemSize(width, height);
		gridView.setAdapter(adapter);
		return view;
	}
	
	public final void clearImages() {
		if(adapter != null)
			adapter.releaseImages();
	}
	
	/**
	 * 清空图片缓存
	 *
	 */
	public final void clearImageCache() {
		// The paused flag limits resumeLoading to a single call after the first cleared cell; with
		// no adapter or no cells, nothing is called.
		boolean paused = false;
		if(adapter != null)
		for (VideoGridItemView item : adapter.viewMap.keySet()) {
			item.clearImage();
			if (!paused) {
				paused=true;
				VideoGridItemView.resumeLoading();
			}
		}
	}
	
	/**
	 * 监听条目点击事件
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 */
	public final void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
		
	}

}
