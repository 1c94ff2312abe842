/*
 * Rebuilds VeVideoGif objects from parcels for the class's CREATOR field.
 */
package org.dorvatia.lib.slideshow.gif;

import android.os.Parcel;
import android.os.Parcelable;

final class VeVideoGifCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new VeVideoGif(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new VeVideoGif[size];
	}
}
