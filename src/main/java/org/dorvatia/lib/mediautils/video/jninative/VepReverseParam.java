/*
 * Holds the settings for one native reverse run: input, output and tmpFileName paths, an optional
 * cut range in milliseconds, an optional scale size, and the snapKeyFrame/snapCnt and
 * setParamR/rCnt pairs. It is Parcelable, so it can be carried in a Parcel; the Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package org.dorvatia.lib.mediautils.video.jninative;

import android.os.Parcel;
import android.os.Parcelable;

public class VepReverseParam implements Parcelable {
	public VepReverseParam(){
		this.isCut = false;
		this.startMiSec = 0;
		this.endMiSec = 0;
		this.totalCutMs = 0;
		this.isScale = false;
		this.scaleWidth = 0;
		this.scaleHeight = 0;
		this.snapKeyFrame = false;
		// The two counts default to 1, and every other number defaults to 0.
		this.snapCnt = 1;
		setParamR = false;
		rCnt = 1;
	}

	/**
	 * Sets the same defaults as the public constructor first, though every field is then
	 * overwritten from the parcel.
	 */
	protected VepReverseParam(Parcel in) {
		this.isCut = false;
		this.startMiSec = 0;
		this.endMiSec = 0;
		this.totalCutMs = 0;
		this.isScale = false;
		this.scaleWidth = 0;
		this.scaleHeight = 0;
		this.snapKeyFrame = false;
		this.snapCnt = 1;
		setParamR = false;
		rCnt = 1;
		inputFileName = in.readString();
		outputFileName = in.readString();
		// Booleans travel as one byte, 1 for true, and any nonzero byte reads back as true.
		isCut = (in.readByte() != 0);
		startMiSec = in.readInt();
		endMiSec = in.readInt();
		totalCutMs = in.readInt();
		isScale = (in.readByte() != 0);
		scaleWidth = in.readInt();
		scaleHeight = in.readInt();
		snapKeyFrame = (in.readByte() != 0);
		snapCnt = in.readInt();
		setParamR = (in.readByte() != 0);
		rCnt = in.readInt();
		tmpFileName = in.readString();
	}


	public static final Creator<VepReverseParam> CREATOR = new Creator<VepReverseParam>() {
		@Override
		public VepReverseParam createFromParcel(Parcel in) {
			return new VepReverseParam(in);
		}

		@Override
		public VepReverseParam[] newArray(int size) {
			return new VepReverseParam[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(inputFileName);
		dest.writeString(outputFileName);
		dest.writeByte((byte) (isCut ? 1 : 0));
		dest.writeInt(startMiSec);
		dest.writeInt(endMiSec);
		dest.writeInt(totalCutMs);
		dest.writeByte((byte) (isScale ? 1 : 0));
		dest.writeInt(scaleWidth);
		dest.writeInt(scaleHeight);
		dest.writeByte((byte) (snapKeyFrame ? 1 : 0));
		dest.writeInt(snapCnt);
		dest.writeByte((byte) (setParamR ? 1 : 0));
		dest.writeInt(rCnt);
		dest.writeString(tmpFileName);
	}



	public String inputFileName;
	public String outputFileName;

	public boolean isCut; //if true,the input file will be cut to output
	public int startMiSec; //start time point(ms)
	public int endMiSec; //end time point(ms)
	/**
	 * Length of the cut range; SegmentCutTask sets it to endMiSec minus startMiSec, for example
	 * 3000 for a full segment.
	 */
	public int totalCutMs;


	public boolean isScale; //dimen scale if true
	public int scaleWidth; // target width
	public int scaleHeight; //target height


	public boolean snapKeyFrame;
	public int snapCnt;


	public boolean setParamR;
	public int rCnt;
	public String tmpFileName;
}
