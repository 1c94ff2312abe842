package org.dorvatia.lib.image.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import org.dorvatia.lib.res.VepImageMediaItem;

/**
 * What the photo scan reads: the images of the media store whose files exist, newest first.
 */
public final class ImageLoaderOptions {

	private static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};

	/** Reads the media store; null when it can't be read. */
	final ImageLoader scan(Context context) {
		ImageLoader loader = new ImageLoader();
		try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
			if (cursor == null) {
				return null;
			}
			while (cursor.moveToNext()) {
				String path = cursor.getString(3);
				if (path == null || !new File(path).exists()) {
					continue;
				}
				VepImageMediaItem item = new VepImageMediaItem();
				item.setId(cursor.getString(0));
				item.setBucketId(cursor.getString(1));
				item.setBucketName(cursor.getString(2));
				item.setPath(path);
				item.setDateModified(cursor.getLong(4));
				item.setSize(cursor.getInt(5));
				loader.addItem(item);
			}
		} catch (RuntimeException e) {
			Log.e("ImageLoader", "Read images db failed " + e);
			return null;
		}
		return loader;
	}
}
