/*
 * Parcelable creator that rebuilds a VepImageMediaItem through its parcel constructor and
 * allocates arrays of that type.
 */
package org.dorvatia.lib.res;

import android.os.Parcel;
import android.os.Parcelable;

final class VepImageMediaItemCreator implements
		Parcelable.Creator {
	@Override
	public VepImageMediaItem createFromParcel(Parcel source) {
		return new VepImageMediaItem(source);
	}

	@Override
	public VepImageMediaItem[] newArray(int size) {
		return new VepImageMediaItem[size];
	}
}
