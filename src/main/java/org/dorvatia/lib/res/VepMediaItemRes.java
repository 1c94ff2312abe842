/*
 * Describes one media store item by id, path, title, artist, album, date, rotation, duration and
 * the checked and selected flags, with plain getters and setters. The bucket accessors reuse
 * title, artist and album, so setting a bucket id changes the title and the reverse. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, so the two must change
 * together. Thumbnail loading and file path resolution return null here.
 */
package org.dorvatia.lib.res;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.IOException;

public class VepMediaItemRes implements Parcelable {
	public VepMediaItemRes() {
		name = null;
		selected = false;
	}

	/**
	 * name and selected get defaults first, then every field, including those two, is read from
	 * the parcel.
	 */
	protected VepMediaItemRes(Parcel in) {
		name = null;
		selected = false;
		mediaId = in.readString();
		filePath = in.readString();
		checked = (in.readByte() != 0);
		title = in.readString();
		artist = in.readString();
		album = in.readString();
		dateAdded = in.readLong();
		name = in.readString();
		rotation = in.readInt();
		duration = in.readInt();
		selected = (in.readByte() != 0);
	}

	public static final Parcelable.Creator<VepMediaItemRes> CREATOR = new VepMediaItemResCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mediaId);
		dest.writeString(filePath);
		dest.writeByte((byte) (checked ? 1 : 0));
		dest.writeString(title);
		dest.writeString(artist);
		dest.writeString(album);
		dest.writeLong(dateAdded);
		dest.writeString(name);
		dest.writeInt(rotation);
		dest.writeInt(duration);
		dest.writeByte((byte) (selected ? 1 : 0));
	}

	protected String name;

	public final String getName() {
		return name;
	}

	public final void setName(String dn) {
		this.name = dn;
	}

	protected String mediaId;

	public final String getMediaId() {
		return mediaId;
	}

	public final void setMediaId(String id) {
		this.mediaId = id;
	}

	/**
	 * Appends mediaId to the external images URI; a video item appends it to the videos URI.
	 */
	public Uri getContentUri() {
		// mediaId is appended as the last path segment of the external images base, so an id of 42
		// becomes the final segment 42.
		return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
	}

	protected boolean checked;

	public final boolean isChecked() {
		return checked;
	}

	/**
	 * Nothing here clears checked; once marked it stays true, and it survives parceling.
	 */
	public final void markChecked() {
		this.checked = true;
	}

	/**
	 * selected has no accessor in this class; it is only set on construction and copied through
	 * the parcel.
	 */
	protected boolean selected;

	protected String artist;

	public final String getArtist() {
		return artist;
	}

	public final void setArtist(String artist) {
		this.artist = artist;
	}

	protected String title;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	protected String album;

	protected String filePath;

	protected int rotation;

	public final void setRotation(int r) {
		this.rotation = r;
	}

	/**
	 * Both thumbnail methods ask for ARGB_4444, which uses two bytes per pixel; getThumbnail fixes
	 * the size at 120 px.
	 */
	public Bitmap getThumbnail(Context ctx) throws IOException {
		return loadThumbnail(ctx, 120, Bitmap.Config.ARGB_4444);
	}

	public Bitmap getThumbnailOfSize(Context ctx, int px) throws IOException {
		return loadThumbnail(ctx, px, Bitmap.Config.ARGB_4444);
	}

	/**
	 * Returns null, so every thumbnail call on this class yields null; since it is not final, a
	 * subclass can override it.
	 */
	public Bitmap loadThumbnail(Context ctx, int px, Bitmap.Config type) {
		return null;
	}

	/**
	 * Returns null without using the resolver or the path.
	 */
	public String resolveFilePath(ContentResolver resolver, String path) {
		return null;
	}

	public final String getAlbum() {
		return album;
	}

	public final void setAlbum(String album) {
		this.album = album;
	}

	protected long dateAdded;

	public final long getDateAdded() {
		return dateAdded;
	}

	public final void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}

	protected int duration;

	public final int getDuration() {
		return duration;
	}

	public final void setDuration(int dur) {
		this.duration = dur;
	}

	// The scanners keep the bucket id in title, the bucket name in artist and the file path in
	// album; these name the same fields for the selectors.
	public final String getBucketId() {
		return title;
	}

	public final void setBucketId(String bucketId) {
		this.title = bucketId;
	}

	public final String getBucketName() {
		return artist;
	}

	public final void setBucketName(String bucketName) {
		this.artist = bucketName;
	}

	public final String getPath() {
		return album;
	}

	public final void setPath(String path) {
		this.album = path;
	}

	/**
	 * Alias for setMediaId, so it also changes what getContentUri appends.
	 */
	public final void setId(String id) {
		setMediaId(id);
	}

	/**
	 * Writes dateAdded, so getDateAdded then returns the modified date; there is no separate
	 * modified field.
	 */
	public final void setDateModified(long date) {
		this.dateAdded = date;
	}
}
