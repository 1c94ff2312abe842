/*
 * Registered on each PhotoGridFragment adapter; both callbacks are empty, so change notifications
 * do nothing.
 */
package org.dorvatia.lib.image.view;

import android.database.DataSetObserver;

final class FragmentDataObserver extends DataSetObserver {
	final PhotoGridFragment fragment;

	FragmentDataObserver(PhotoGridFragment fragment) {
		this.fragment = fragment;
	}

	public void onInvalidated() {
	}

	public void onChanged() {
	}
}
