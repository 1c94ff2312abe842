/*
 * Recreates SsTransRes objects from a Parcel through their Parcel constructor and allocates
 * SsTransRes arrays of the requested size for Parcelable unmarshalling.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.os.Parcel;
import android.os.Parcelable;

final class TransResCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SsTransRes(parcel);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new SsTransRes[size];
	}
}
