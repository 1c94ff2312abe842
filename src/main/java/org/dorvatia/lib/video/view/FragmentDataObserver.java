/*
 * VideoGridFragment registers this observer on each GridAdapter it creates; both callbacks are
 * empty, so dataset changes trigger nothing in the fragment.
 */
package org.dorvatia.lib.video.view;

import android.database.DataSetObserver;

/**
 * Adapter数据集变化监听器
 * 
 */
final class FragmentDataObserver extends DataSetObserver {
	final VideoGridFragment fragment;

	/**
	 * 
	 * 数据监听器构造器
	 * 
	 * @param fragment
	 *            关联的Fragment
	 */
	FragmentDataObserver(VideoGridFragment fragment) {
		this.fragment = fragment;
	}

	public void onChanged() {
	}

	public void onInvalidated() {
	}
}
