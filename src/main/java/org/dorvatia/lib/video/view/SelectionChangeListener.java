package org.dorvatia.lib.video.view;

import android.net.Uri;

import java.util.List;

import org.dorvatia.lib.res.VepVideoMediaItem;

/**
 *
 * 照片选择改变监听器
 *
 */
public interface SelectionChangeListener{
	/**
	 *
	 * 选择发生改变
	 */
    void onSelectionChanged();

	/**
	 * The choice is confirmed: the chosen videos' Uris and items, in the order they were chosen.
	 */
    void onSelectionConfirmed(List<Uri> uris, List<VepVideoMediaItem> items);
}
