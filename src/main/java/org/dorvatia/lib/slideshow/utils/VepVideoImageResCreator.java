/*
 * Parcelable creator for VepVideoImageRes: it passes each parcel to the Parcel constructor and
 * allocates typed arrays of slides.
 */
package org.dorvatia.lib.slideshow.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class VepVideoImageResCreator implements Parcelable.Creator<VepVideoImageRes> {

	VepVideoImageResCreator() {
	}

	@Override
	public final VepVideoImageRes createFromParcel(Parcel parcel) {
		return new VepVideoImageRes(parcel);
	}

	@Override
	public final VepVideoImageRes[] newArray(int n) {
		return new VepVideoImageRes[n];
	}
}
