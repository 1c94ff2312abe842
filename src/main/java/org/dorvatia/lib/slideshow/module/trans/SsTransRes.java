/*
 * Holds one transition resource: where its data file and preview image live, its geometry and
 * animation values, and the group flag and text array used for group entries. It is Parcelable, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Enums
 * are stored as ordinals and read back through their own creators. getFilePath and loadBitmap
 * choose a location from the save types: ONLINE entries use localDir only while online is true;
 * other types use the plain name or the app's assets.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class SsTransRes implements Parcelable {
	public String				name;
	public int					groupIndex;
	public int					nameResId;
	public String				fileName;
	public float				scaleX;
	public float				scaleY;
	public PointF				offsetStart;
	public PointF				offsetEnd;
	public float				alpha;
	public float				speed;

	public boolean				mirrored;
	public float				scale;
	public float				rotation;
	public PointF				pivotStart;
	public PointF				pivotEnd;
	public Object				tag;
	public int					sortOrder;
	public String				imagePath;

	/**
	 * Set by TransResManager on group entries. These are neither written to a Parcel nor copied by
	 * copy.
	 */
	private CharSequence[]		textArray;
	private boolean				isGroup;

	/**
	 * Defaults: type FILTER, both save types ASSETS, scales and speed 1, rotation 1.0, alpha 0,
	 * sortOrder -1, and new zero PointF objects for offsets and pivots.
	 */
	public SsTransRes() {
		this.name = null;
		this.nameResId = 0;
		this.fileName = null;
		this.type = SsTransRes.ResType.FILTER;
		this.saveType = SsTransRes.ResSaveType.ASSETS;
		this.online = false;
		this.localDir = null;
		this.groupIndex = 0;
		this.imagePath = null;
		this.imageSaveType = SsTransRes.ResSaveType.ASSETS;
		this.widthPx = 0;
		this.heightPx = 0;
		this.paddingPx = 0;
		this.marginPx = 0;
		this.durationMs = 0;
		this.flipped = false;
		this.scaleX = 1.0F;
		this.scaleY = 1.0F;
		this.offsetStart = new PointF(0.0F, 0.0F);
		this.offsetEnd = new PointF(0.0F, 0.0F);
		this.alpha = 0.0F;
		this.speed = 1.0F;
		this.sortOrder = -1;
		this.mirrored = false;
		this.scale = 1.0F;
		this.rotation = 1.0F;
		this.pivotStart = new PointF(0.0F, 0.0F);
		this.pivotEnd = new PointF(0.0F, 0.0F);
		this.isGroup = false;
	}

	/**
	 * Defaults are set first because the Parcel does not carry imagePath, imageSaveType, tag,
	 * textArray, isGroup or the five catalogue ints; an unparcelled copy keeps these constructor
	 * values.
	 */
	protected SsTransRes(Parcel parcel) {
		this.name = null;
		this.nameResId = 0;
		this.fileName = null;
		this.type = SsTransRes.ResType.FILTER;
		this.saveType = SsTransRes.ResSaveType.ASSETS;
		this.online = false;
		this.localDir = null;
		this.groupIndex = 0;
		this.imagePath = null;
		this.imageSaveType = SsTransRes.ResSaveType.ASSETS;
		this.widthPx = 0;
		this.heightPx = 0;
		this.paddingPx = 0;
		this.marginPx = 0;
		this.durationMs = 0;
		this.flipped = false;
		this.scaleX = 1.0F;
		this.scaleY = 1.0F;
		this.offsetStart = new PointF(0.0F, 0.0F);
		this.offsetEnd = new PointF(0.0F, 0.0F);
		this.alpha = 0.0F;
		this.speed = 1.0F;
		this.sortOrder = -1;
		this.mirrored = false;
		this.scale = 1.0F;
		this.rotation = 1.0F;
		this.pivotStart = new PointF(0.0F, 0.0F);
		this.pivotEnd = new PointF(0.0F, 0.0F);
		this.isGroup = false;

		// The read order must match writeToParcel exactly; any change on one side misreads every
		// later field.
		this.name = parcel.readString();
		this.nameResId = parcel.readInt();
		this.fileName = parcel.readString();
		this.online = (parcel.readByte() != 0);
		this.localDir = parcel.readString();
		this.groupIndex = parcel.readInt();
		this.widthPx = parcel.readInt();
		this.heightPx = parcel.readInt();
		this.paddingPx = parcel.readInt();
		this.marginPx = parcel.readInt();
		this.durationMs = parcel.readInt();
		this.flipped = (parcel.readByte() != 0);
		this.scaleX = parcel.readFloat();
		this.scaleY = parcel.readFloat();
		this.alpha = parcel.readFloat();
		this.speed = parcel.readFloat();
		// readParcelable returns null where a null point was written.
		this.offsetStart = ((PointF) parcel.readParcelable(PointF.class.getClassLoader()));
		this.offsetEnd = ((PointF) parcel.readParcelable(PointF.class.getClassLoader()));
		this.mirrored = (parcel.readByte() != 0);
		this.scale = parcel.readFloat();
		this.rotation = parcel.readFloat();
		this.pivotStart = ((PointF) parcel.readParcelable(PointF.class.getClassLoader()));
		this.pivotEnd = ((PointF) parcel.readParcelable(PointF.class.getClassLoader()));
		// Each enum is read back by its recorded class name and that class's CREATOR, which turns
		// the stored ordinal into a constant.
		this.saveType = ((SsTransRes.ResSaveType) parcel
				.readParcelable(SsTransRes.ResSaveType.class.getClassLoader()));
		this.type = ((SsTransRes.ResType) parcel
				.readParcelable(SsTransRes.ResType.class.getClassLoader()));
		this.sortOrder = parcel.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * For ONLINE, a path exists only when online is true and localDir is non-empty; for example
	 * "/data/t" and "f1" give "/data/t/f1", and anything else gives null. Other save types return
	 * fileName unchanged.
	 */
	public final String getFilePath()
	{
		if (this.saveType == SsTransRes.ResSaveType.ONLINE) {
			if ((this.online) && (!TextUtils.isEmpty(this.localDir))) {
				return this.localDir + File.separator + this.fileName;
			}
			return null;
		}
		return this.fileName;
	}

	/**
	 * Nothing is cached, so each call decodes a new Bitmap. An image save type of FILTER, missing
	 * inputs or a failed read all give null.
	 */
	public final Bitmap loadBitmap(Context context) {
		Bitmap bitmap = null;
		if (this.imageSaveType == SsTransRes.ResSaveType.ASSETS) {
			if ((context != null) && (this.imagePath != null)) {
				try (InputStream in = context.getAssets().open(this.imagePath)) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
			}
		} else if (this.imageSaveType == SsTransRes.ResSaveType.ONLINE) {
			if ((this.online) && (context != null) && (this.imagePath != null)
					&& (this.localDir != null)) {
				try {
					bitmap = BitmapFactory
							.decodeFile(this.localDir + File.separator + this.imagePath);
				} catch (Exception e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
			}
		}
		return bitmap;
	}

	public final String getName(Context context) {
		// -1 selects the literal name field; any other value is looked up as a string resource id.
		if (this.nameResId == -1) {
			return this.name;
		}
		return context.getString(this.nameResId);
	}

	public final void setTextArray(CharSequence[] textArray) {
		this.textArray = textArray;
	}

	public final CharSequence[] getTextArray() {
		return this.textArray;
	}

	public final void markAsGroup() {
		this.isGroup = true;
	}

	public final boolean isGroup() {
		return this.isGroup;
	}

	/**
	 * A shallow copy: the four PointF objects and tag are shared, so changing a point on one
	 * instance also changes it on the other. textArray and isGroup are not copied and stay null
	 * and false.
	 */
	public final SsTransRes copy() {
		SsTransRes res = new SsTransRes();
		res.name = this.name;
		res.nameResId = this.nameResId;
		res.fileName = this.fileName;
		res.type = this.type;
		res.saveType = this.saveType;
		res.online = this.online;
		res.localDir = this.localDir;
		res.groupIndex = this.groupIndex;
		res.imagePath = this.imagePath;
		res.imageSaveType = this.imageSaveType;
		res.widthPx = this.widthPx;
		res.heightPx = this.heightPx;
		res.paddingPx = this.paddingPx;
		res.marginPx = this.marginPx;
		res.durationMs = this.durationMs;
		res.flipped = this.flipped;
		res.scaleX = this.scaleX;
		res.scaleY = this.scaleY;
		res.offsetStart = this.offsetStart;
		res.offsetEnd = this.offsetEnd;
		res.alpha = this.alpha;
		res.speed = this.speed;
		res.mirrored = this.mirrored;
		res.scale = this.scale;
		res.rotation = this.rotation;
		res.pivotStart = this.pivotStart;
		res.pivotEnd = this.pivotEnd;
		res.tag = this.tag;
		res.sortOrder = this.sortOrder;
		res.imageCount = this.imageCount;
		res.imageIndex = this.imageIndex;
		res.filterType = this.filterType;
		res.filterMode = this.filterMode;
		res.status = this.status;
		return res;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// i supplies the byte 1 for true; false is written as 0.
		int i = 1;
		parcel.writeString(this.name);
		parcel.writeInt(this.nameResId);
		parcel.writeString(this.fileName);
		parcel.writeByte((byte) (this.online ? i : 0));
		parcel.writeString(this.localDir);
		parcel.writeInt(this.groupIndex);
		parcel.writeInt(this.widthPx);
		parcel.writeInt(this.heightPx);
		parcel.writeInt(this.paddingPx);
		parcel.writeInt(this.marginPx);
		parcel.writeInt(this.durationMs);
		parcel.writeByte((byte) (this.flipped ? i : 0));
		parcel.writeFloat(this.scaleX);
		parcel.writeFloat(this.scaleY);
		parcel.writeFloat(this.alpha);
		parcel.writeFloat(this.speed);
		// writeParcelable records the class name before the content, and a null value is written
		// as a null marker that the reader returns as null.
		parcel.writeParcelable(this.offsetStart, flags);
		parcel.writeParcelable(this.offsetEnd, flags);
		parcel.writeByte((byte) (this.mirrored ? i : 0));
		parcel.writeFloat(this.scale);
		parcel.writeFloat(this.rotation);
		parcel.writeParcelable(this.pivotStart, flags);
		parcel.writeParcelable(this.pivotEnd, flags);
		parcel.writeParcelable(this.saveType, flags);
		parcel.writeParcelable(this.type, flags);
		parcel.writeInt(this.sortOrder);
	}

	/**
	 * Rebuilds an instance through the Parcel constructor.
	 */
	public static final Creator<SsTransRes> CREATOR = new Creator() {
		@Override
		public SsTransRes createFromParcel(Parcel in)
		{
			return new SsTransRes(in);
		}

		@Override
		public SsTransRes[] newArray(int size)
		{
			return new SsTransRes[size];
		}
	};
	public int					widthPx;
	public int					heightPx;
	public int					paddingPx;
	public int					marginPx;
	public int					durationMs;
	public boolean				flipped;
	public SsTransRes.ResType		type;
	public SsTransRes.ResSaveType	saveType;
	public boolean				online;
	public String				localDir;
	public SsTransRes.ResSaveType	imageSaveType;
	/** Catalogue values of TransResItemManager: frames in a multi-image strip, the frame used, the
	 * filter transition and its mode, and the download status. */
	public int					imageCount;
	public int					imageIndex;
	public int					filterType;
	public int					filterMode;
	public int					status;

	/**
	 * Stored in a Parcel as its ordinal, so reordering or inserting constants changes what
	 * already-written data decodes to.
	 */
	public static enum ResType implements Parcelable {
		NOTRANS, FILTER, VIDEO, SINGLE_IMAGE, MUTIPLE_IMAGES, MUTIPLE_IMAGES_IN_ONE, SHADER, THEME_TRANS;

		public static final Creator<SsTransRes.ResType> CREATOR = new SsTransResTypeCreator();

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeInt(ordinal());
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}

	/**
	 * Parcelled by ordinal like ResType; for ONLINE, FILTER is 0, ASSETS 1 and ONLINE 2.
	 */
	public static enum ResSaveType implements Parcelable {
		FILTER, ASSETS, ONLINE;

		public static final Creator<SsTransRes.ResSaveType>	CREATOR	= new SsTransResSaveTypeCreator();

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeInt(ordinal());
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}
}
