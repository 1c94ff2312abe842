/*
 * Bundles one thumbnail request for the loader: the context, the media item and the callback. Two
 * requests are equal when their media ids match ignoring case, whatever their callbacks or
 * contexts.
 */
package org.belvonix.pick;

import android.content.ContentResolver;
import android.content.Context;

import org.dorvatia.lib.res.VepMediaItemRes;

public final class ResRequest {
	private Context context;
	private ImageLoadCallback callback = null;
	private VepMediaItemRes mediaItem;

	public ResRequest(Context context,VepMediaItemRes mediaItem, ImageLoadCallback callback) {

		this.callback = callback;
		this.mediaItem = mediaItem;
		this.context = context;
	}

	public final String getImageId() {

		return mediaItem.getMediaId();
	}

	/**
	 * Asks the media item to resolve its own file path through the content resolver, passing its
	 * own media id.
	 */
	public final String getThumbnailPath() {
		ContentResolver cr = context.getContentResolver();
		return mediaItem.resolveFilePath(cr, mediaItem.getMediaId());
	}

	public final VepMediaItemRes getMediaItem() {

		return mediaItem;
	}

	public final Context getContext() {

		return context;
	}

    public final ImageLoadCallback getCallback() {
		return callback;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ResRequest other = (ResRequest) obj;
		// Only the media id is compared, case-insensitively; the callback and context play no
		// part.
		if (!mediaItem.getMediaId().equalsIgnoreCase(other.mediaItem.getMediaId()))
			return false;

		return true;
	}

	@Override
	public final String toString() {
		return "VI_ResRequest mMediaItem.ImgId=" + mediaItem.getMediaId();
	}

}
