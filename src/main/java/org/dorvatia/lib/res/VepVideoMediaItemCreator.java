/*
 * Parcelable creator used by VepVideoMediaItem.CREATOR. It rebuilds instances through the parcel
 * constructor and allocates typed arrays.
 */
package org.dorvatia.lib.res;

import android.os.Parcel;
import android.os.Parcelable;

final class VepVideoMediaItemCreator implements
		Parcelable.Creator {
	@Override
	public VepVideoMediaItem createFromParcel(Parcel source) {
		return new VepVideoMediaItem(source);
	}

	@Override
	public VepVideoMediaItem[] newArray(int size) {
		return new VepVideoMediaItem[size];
	}
}
