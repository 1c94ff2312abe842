/*
 * Rebuilds a ResSaveType by using the stored ordinal as an index into values(). An ordinal outside
 * that range throws ArrayIndexOutOfBoundsException.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.os.Parcel;
import android.os.Parcelable;

final class SsTransResSaveTypeCreator implements
		Parcelable.Creator<SsTransRes.ResSaveType> {
	@Override
	public SsTransRes.ResSaveType createFromParcel(Parcel parcel) {
		return SsTransRes.ResSaveType.values()[parcel.readInt()];
	}

	@Override
	public SsTransRes.ResSaveType[] newArray(int size) {
		return new SsTransRes.ResSaveType[size];
	}
}
