/*
 * Rebuilds the strip's tabs each time the pager adapter reports a change. The dirty flag is only
 * stored and returned here and has no effect on that rebuild.
 */
package org.dorvatia.lib.image.view;

import android.database.DataSetObserver;

final class StripDataObserver extends DataSetObserver {
	final VepImgPagerSlidingTabStrip strip;
	private boolean dirty;

	private StripDataObserver(VepImgPagerSlidingTabStrip strip) {
		this.dirty = false;
		this.strip = strip;
	}

	StripDataObserver(VepImgPagerSlidingTabStrip strip, byte ignored) {
		this(strip);
	}

	public void onChanged() {
		this.strip.updateTabs();
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return this.dirty;
	}
}
