package org.dorvatia.lib.slideshow.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Looks up the MediaStore audio Uri of a file by its path.
 */
public final class MediaStoreAudioLookup {

	/**
	 * Finds an audio item whose {@code _DATA} matches {@code filePath}.
	 *
	 * @param context app context used to access {@link android.content.ContentResolver}
	 * @param filePath absolute path to the audio file, as shown in {@code MediaStore._DATA}
	 * @return item Uri, or {@code null} if none matches or the query fails
	 */
	public static Uri findAudioUriByPath(Context context, String filePath) {
		Cursor cursor = null;
		try {
			// filePath is compared for exact equality, so '%' and '_' in it match literally. Only the
			// first matching row is used.
			cursor = context.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media._ID },
					"(_DATA = ?)",
					new String[] { filePath },
					null);
			if (cursor == null || !cursor.moveToFirst()) {
				return null;
			}
			long id = cursor.getLong(0);
			// Appends the row id to the collection Uri, e.g. id 42 gives EXTERNAL_CONTENT_URI +
			// "/42".
			return Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()
					+ File.separator + id);
		} catch (Exception e) {
			// Any failure yields null. The cursor is still closed in finally.
			return null;
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
