/*
 * Parcelable creator that rebuilds a VepMediaItemRes through its parcel constructor and allocates
 * arrays of that type.
 */
package org.dorvatia.lib.res;

import android.os.Parcel;
import android.os.Parcelable;

final class VepMediaItemResCreator implements Parcelable.Creator {
	@Override
	public VepMediaItemRes createFromParcel(Parcel source) {
		return new VepMediaItemRes(source);
	}

	@Override
	public VepMediaItemRes[] newArray(int size) {
		return new VepMediaItemRes[size];
	}
}
