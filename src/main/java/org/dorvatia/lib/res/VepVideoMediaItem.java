/*
 * Video media item that adds trim timing, duration, a second rotation, dimensions and an audio
 * flag to VepMediaItemRes. It writes these to a Parcel after the superclass's fields and builds
 * square thumbnails. getThumbnailOfSize first tries a path, either the album field or a MediaStore
 * thumbnails lookup, and crops a frame or decoded image from it. If that yields nothing, it
 * decodes the content uri instead. copy sets fields by hand, so a new field must go there as well
 * as into both parcel methods.
 */
package org.dorvatia.lib.res;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import org.dorvatia.lib.bitmap2.BitmapUtils;

import java.io.IOException;

/**
 * Extends VepMediaItemRes with properties used only for video, including <br/>
 * <ol>
 *  <li>ready,startTime,endTime</li>
 *  <li>duration2,rotation2,width,height,hasAudio</li>
 * </ol>
 */
public class VepVideoMediaItem extends VepMediaItemRes implements
		Parcelable {
	public static final Parcelable.Creator<VepVideoMediaItem> CREATOR = new VepVideoMediaItemCreator();

	private boolean ready;
	private long startTime;
	private long endTime;// -1 by default
	private long duration2;
	private int rotation2;
	private int width;
	private int height;
	private boolean hasAudio;

	public VepVideoMediaItem() {
		this.ready = false;
		this.startTime = 0;
		this.endTime = -1;
		this.rotation2 = 0;
		this.hasAudio = false;
		this.width = 0;
		this.height = 0;
	}

	/**
	 * super(in) runs first so the superclass consumes its own fields. The eight reads then follow
	 * writeToParcel's order, overwriting the defaults set just above. Any nonzero byte reads as
	 * true.
	 */
	protected VepVideoMediaItem(Parcel in) {
		super(in);
		this.duration2 = 0;

		this.ready = false;
		this.startTime = 0;
		this.endTime = -1;
		this.rotation2 = 0;
		this.hasAudio = false;
		this.width = 0;
		this.height = 0;

		this.duration2 = in.readLong();
		this.ready = in.readByte() == 0 ? false : true;
		this.startTime = in.readLong();
		this.endTime = in.readLong();
		this.rotation2 = in.readInt();
		this.hasAudio = in.readByte() == 0 ? false : true;
		this.width = in.readInt();
		this.height = in.readInt();
	}

	/**
	 * Must mirror the parcel constructor. If two writes of the same type were swapped, both values
	 * would be misassigned without any error.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeLong(this.duration2);
		out.writeByte((byte) (this.ready ? 1 : 0));
		out.writeLong(this.startTime);
		out.writeLong(this.endTime);
		out.writeInt(this.rotation2);
		out.writeByte((byte) (this.hasAudio ? 1 : 0));
		out.writeInt(this.width);
		out.writeInt(this.height);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public final Bitmap getThumbnail(Context context) throws IOException {
		// Fixed size of 120, so the result is a 120 by 120 center crop.
		return getThumbnailOfSize(context, 120);
	}

	/**
	 * Loads a square thumbnail of the given size, from a frame of the video
	 * thumbnail file or, failing that, from the content uri.
	 */
	@Override
	public final Bitmap getThumbnailOfSize(Context context, int size)
			throws IOException {
		Bitmap bitmap = null;

		// The album field serves as the source path. When it is null, the lookup below runs and
		// its result is stored with setName, not in the album field.
		String fileName = this.getAlbum();

		// Resolve thumbnail path from media id
		if (fileName == null) {
			ContentResolver resolver = context.getContentResolver();
			String mediaId = this.mediaId;

			// resolve thumb uri first
			String[] projection = { MediaStore.Video.Thumbnails.DATA,
					MediaStore.Video.Thumbnails.KIND,
					MediaStore.Video.Thumbnails._ID, };

			// Selects thumbnail rows whose VIDEO_ID equals mediaId. Only the DATA column of the
			// first row is used, and a null or empty cursor leaves the path null.
			Cursor cursor = resolver.query(
					MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
					projection, MediaStore.Video.Thumbnails.VIDEO_ID + "="
							+ mediaId, null, null);

			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();

				int thumbIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);

				fileName = cursor.getString(thumbIndex);

			} else {
				fileName = null;

			}

			if (cursor != null) {
				cursor.close();
			}
			this.setName(fileName);
		}

		if (fileName != null) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			Bitmap src = null;
			try {
				retriever.setDataSource(fileName);
				// A negative time lets the retriever choose a representative frame.
				src = retriever.getFrameAtTime(-1);
			} catch (IllegalArgumentException ex) {
				// No frame available
			} catch (RuntimeException ex) {
				// No frame available
			} finally {
				try {
					retriever.release();
				} catch (RuntimeException ex) {
					// Ignore failures while cleaning up.
				}
			}
			if (src == null) {
				// A path from the thumbnails table is an image file, which the retriever cannot open.
				src = BitmapFactory.decodeFile(fileName);
			}
			if (src != null) {
				// A path that yields no frame leaves bitmap null, so the content uri fallback below
				// runs, as it does when no path was found or the crop came back null or recycled.
				// OPTIONS_RECYCLE_INPUT recycles src after the crop.
				bitmap = ThumbnailUtils.extractThumbnail(src, size, size,
						ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			}
		}

		// if thumbnail is null, extract one
		if (bitmap == null || bitmap.isRecycled()) {
			Bitmap source = BitmapUtils.getBitmapFromUri(context,
					getContentUri());
			// Without the recycle option a new bitmap may come back, so the full-size source is
			// recycled unless it is the same object.
			bitmap = ThumbnailUtils
					.extractThumbnail(source, size, size);
			if (source != bitmap) {
				source.recycle();
			}
		}
		return bitmap;
	}

	@Override
	public Uri getContentUri() {
		// For mediaId 42 the result is the external video collection uri followed by /42.
		return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
	}

	/**
	 * Runs the same thumbnails-table lookup as getThumbnailOfSize, using the passed resolver and
	 * id. It returns the first row's DATA path or null and leaves the item's fields unchanged.
	 */
	@Override
	public final String resolveFilePath(ContentResolver resolver, String mediaId) {
		String fileName = null;

		// resolve thumb uri first
		String[] projection = { MediaStore.Video.Thumbnails.DATA,
				MediaStore.Video.Thumbnails.KIND,
				MediaStore.Video.Thumbnails._ID, };

		Cursor cursor = resolver.query(
				MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Video.Thumbnails.VIDEO_ID + "=" + mediaId, null,
				null);

		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();

			int thumbIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);

			fileName = cursor.getString(thumbIndex);

		} else {
			fileName = null;

		}

		if (cursor != null) {
			cursor.close();
		}
		return fileName;
	}

	public final void setTiming(boolean ready, long startTime, long endTime) {
		this.ready = ready;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final boolean isReady() {
		return ready;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final long getEndTime() {
		return endTime;
	}

	public final int getRotation() {
		return rotation;
	}

	public final long getDuration2() {
		return duration2;
	}

	public final void setDuration(long duration) {
		this.duration2 = duration;
	}

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Starts from the no-arg constructor's defaults, then copies each listed field, including
	 * duration and rotation from the superclass.
	 */
	public final VepVideoMediaItem copy() {
		VepVideoMediaItem copy = new VepVideoMediaItem();
		copy.mediaId = this.mediaId;
		copy.filePath = this.filePath;
		copy.checked = this.checked;
		copy.title = this.title;
		copy.artist = this.artist;
		copy.album = this.album;
		copy.dateAdded = this.dateAdded;
		copy.name = this.name;

		copy.duration2 = this.duration2;
		copy.width = this.width;
		copy.height = this.height;

		copy.ready = this.ready;
		copy.startTime = this.startTime;
		copy.endTime = this.endTime;
		copy.duration = this.duration;
		copy.rotation = this.rotation;
		copy.rotation2 = this.rotation2;
		copy.selected = this.selected;
		copy.hasAudio = this.hasAudio;

		return copy;
	}

}
