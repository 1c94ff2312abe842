/*
 * Parcelable description of a sticker overlay, with a name, position, size, start and end times,
 * and an in-memory bitmap. The seven non-bitmap fields are written to a Parcel in the same
 * sequence that the Parcel constructor reads them, so a rebuilt copy has a null bitmap.
 */
package org.dorvatia.lib.slideshow.save;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoImage implements Parcelable
{
	public String stickerName;
	public int posX;
	public int posY;
	public float startTime;
	public float endTime;
	public int width;
	public int height;
	public Bitmap bitmap;
	
	public VideoImage()
	{
		posX = 0;
		posY = 0;
		startTime = -1f;
		endTime = -1f;
		width = 0;
		height = 0;
		bitmap = null;
	}

	protected VideoImage(Parcel in)
	{
		stickerName = in.readString();
		posX = in.readInt();
		posY = in.readInt();
		startTime = in.readFloat();
		endTime = in.readFloat();
		width = in.readInt();
		height = in.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(stickerName);
		dest.writeInt(posX);
		dest.writeInt(posY);
		dest.writeFloat(startTime);
		dest.writeFloat(endTime);
		dest.writeInt(width);
		dest.writeInt(height);
	}
	
	public static final Creator<VideoImage> CREATOR = new VideoImageCreator();
	
	/**
	 * For a default object named "a", this gives "Sticker:a ST:-1.0 ET:-1.0 x:0 y:0 w:0 h:0"; a
	 * null name prints as "null".
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("Sticker:").append(stickerName).append(" ");
		sb.append("ST:").append(startTime).append(" ");
		sb.append("ET:").append(endTime).append(" ");
		sb.append("x:").append(posX).append(" ");
		sb.append("y:").append(posY).append(" ");
		sb.append("w:").append(width).append(" ");
		sb.append("h:").append(height);
		
		return sb.toString();
	}
}
