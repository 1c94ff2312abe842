/*
 * Frame view that inflates the selection bar layout and wraps the VepChooseScrollView found in it,
 * allowing at most maxCount items to be added. It registers itself as the strip's
 * ItemRemovedListener and turns each removal into an onSelectionChanged call on its
 * SelectionChangeListener. notifySelectionChanged reports the current Uris and items through
 * onSelectionConfirmed. After release the scrollView field is null, so the count and add methods
 * must not be called again.
 */
package org.dorvatia.lib.video.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;

import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.videoselector.R;

/**
 * 容器View
 * 
 */
public class VepChooseContainerView extends FrameLayout implements ItemRemovedListener{

	SelectionChangeListener	listener;
	VepChooseScrollView		scrollView;
	/**
	 * Upper bound checked by addItem: with 9 items shown, a tenth call is silently ignored.
	 */
	int				maxCount				= 9;
	int				minCount				= 1;

	public VepChooseContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.vep_video_selector_bar, this, true);
		scrollView = (VepChooseScrollView) findViewById(R.id.video_sel_ChooseScrollView1);
		scrollView.setListener(this);
	}

	/**
	 * 
	 * 读取已选列表
	 */
	public final void notifySelectionChanged() {
		if (listener != null) {
			// Both lists are read in strip order, so index i of the Uri list belongs to index i of
			// the item list.
			List<Uri> clist = scrollView.getSelectedUris();
			List<VepVideoMediaItem> ilist = scrollView.getSelectedItems();
			listener.onSelectionConfirmed(clist, ilist);
		}
	}

	/**
	 * 
	 * 设置选中变化监听器
	 * 
	 * @param listener
	 */
	public final void setListener(SelectionChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 
	 * 获取选中个数
	 *
	 */
	public final int getSelectedCount() {
		return scrollView.getItemCount();
	}

	/**
	 * 
	 * 添加一个单个区域
	 * 
	 * @param item
	 */
	public final void addItem(VepVideoMediaItem item) {
		if (scrollView.getItemCount() < maxCount) {
			scrollView.addItem(item);
		}
	}

	@Override
	public final void onItemRemoved() {
		if (listener != null) listener.onSelectionChanged();
	}

	/**
	 * 
	 * 释放
	 *
	 */
	public final void release() {
		if (scrollView != null) scrollView.releaseThumbnails();
		scrollView = null;
	}
}
