/*
 * Loads full-size bitmaps from a Context's assets by file name or from raw resources by id. On an
 * IOException it prints the stack trace and returns null, as it also does when decoding fails.
 */
package org.dorvatia.lib.bitmap2;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceBitmapLoader {
	public static Bitmap loadAssetBitmap(Context context, String fileName) {
		Resources resources = context.getResources();
		AssetManager am = resources.getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = am.open(fileName);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return bitmap;
	}

	public static Bitmap loadRawBitmap(Context context, int resID) {
		Resources resources = context.getResources();
		InputStream _is = null;
		Bitmap _bitmap = null;
		try {
			// A missing id raises Resources.NotFoundException, which is not an IOException and so
			// is not caught here.
			_is = resources.openRawResource(resID);
			_bitmap = BitmapFactory.decodeStream(_is);
			_is.close();
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return _bitmap;
	}
}
