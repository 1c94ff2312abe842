/*
 * Parcelable creator that rebuilds the tab strip's SavedState from a parcel and allocates typed
 * arrays of it.
 */
package org.dorvatia.lib.image.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		return new VepImgPagerSlidingTabStrip.SavedState(source, (byte) 0);
	}

	public final Object[] newArray(int size) {
		return new VepImgPagerSlidingTabStrip.SavedState[size];
	}
}
