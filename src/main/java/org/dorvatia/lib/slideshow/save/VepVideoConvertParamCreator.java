/*
 * Parcelable.Creator for VepVideoConvertParam, reached through its CREATOR field. It rebuilds
 * objects with the Parcel constructor and allocates typed arrays.
 */
package org.dorvatia.lib.slideshow.save;

import android.os.Parcel;
import android.os.Parcelable;

final class VepVideoConvertParamCreator implements Parcelable.Creator<VepVideoConvertParam>
{
	@Override
	public final VepVideoConvertParam createFromParcel(Parcel in)
	{
		return new VepVideoConvertParam(in);
	}
	
	@Override
	public final VepVideoConvertParam[] newArray(int size)
	{
		return new VepVideoConvertParam[size];
	}
}
