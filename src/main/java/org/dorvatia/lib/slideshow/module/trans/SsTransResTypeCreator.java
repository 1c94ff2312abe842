/*
 * Rebuilds a ResType from the ordinal that its writeToParcel stored. An out-of-range value throws
 * ArrayIndexOutOfBoundsException.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.os.Parcel;
import android.os.Parcelable;

final class SsTransResTypeCreator implements
		Parcelable.Creator<SsTransRes.ResType> {
	@Override
	public SsTransRes.ResType createFromParcel(
			Parcel parcel) {
		return SsTransRes.ResType.values()[parcel
				.readInt()];
	}

	@Override
	public SsTransRes.ResType[] newArray(
			int size) {
		return new SsTransRes.ResType[size];
	}
}
