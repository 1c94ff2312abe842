/*
 * Parcelable video image item that adds a file type and eight corner values to the base VideoImage
 * fields.
 */
package org.dorvatia.lib.slideshow.gif;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvatia.lib.slideshow.save.VideoImage;

public class VeVideoGif extends VideoImage {
	public static final Parcelable.Creator<VeVideoGif> CREATOR = new VeVideoGifCreator();

	public int fileType = 1;
	public float[] corners = new float[8];

	public VeVideoGif() {
	}

	/**
	 * Reads in the order writeToParcel writes; corners are read into the existing 8-element array,
	 * so the written array must also hold 8.
	 */
	protected VeVideoGif(Parcel in) {
		super(in);
		this.fileType = in.readInt();
		in.readFloatArray(this.corners);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(this.fileType);
		out.writeFloatArray(this.corners);
	}

	@Override
	public String toString() {
		return super.toString() + " fileType = " + this.fileType;
	}
}
