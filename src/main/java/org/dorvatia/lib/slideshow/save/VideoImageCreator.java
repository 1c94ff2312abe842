/*
 * Parcelable.Creator for VideoImage, reached through VideoImage.CREATOR. It rebuilds objects with
 * the Parcel constructor and allocates typed arrays.
 */
package org.dorvatia.lib.slideshow.save;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoImageCreator implements Parcelable.Creator<VideoImage>
{
	@Override
	public final VideoImage createFromParcel(Parcel in)
	{
		return new VideoImage(in);
	}
	
	@Override
	public final VideoImage[] newArray(int size)
	{
		return new VideoImage[size];
	}
}
