package org.dorvatia.lib.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo from the media store, or the camera entry that leads a photo grid.
 */
public class VepImageMediaItem extends VepMediaItemRes implements
		Parcelable {
	public static final Parcelable.Creator<VepImageMediaItem> CREATOR = new VepImageMediaItemCreator();

	private int size;
	private boolean camera;

	public VepImageMediaItem() {
	}

	protected VepImageMediaItem(Parcel in) {
		super(in);
		this.size = in.readInt();
		this.camera = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(size);
		dest.writeByte((byte) (camera ? 1 : 0));
	}

	public final void setSize(int size) {
		this.size = size;
	}

	public final boolean isCamera() {
		return camera;
	}

	public final void markAsCameraItem() {
		this.camera = true;
	}
}
