/*
 * Decodes bitmaps from files, streams, raw resources, assets and external storage, and reads image
 * orientation. Sampled decoding takes two passes: a bounds-only decode fills outWidth and
 * outHeight, calculateInSampleSize turns them into a subsampling factor, and a second decode reads
 * pixels at that factor. Stream callers use readBitmapBounds and then decodeSampledStream, each
 * with its own stream. Orientation comes either from an EXIF value converted by
 * orientationToDegrees or from the MediaStore orientation column.
 */
package org.dorvatia.lib.bitmap2;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {

	/**
	 * 解码文件成为bitmap
	 */
	public static Bitmap decodeSampledFile(String path, int maxDiameter) {
		// Runs a bounds pass, then a subsampled decode, then an exact scale so the result fits a
		// maxDiameter square. Example: 4000x3000 with maxDiameter 500 gets sample size 8 and
		// decodes to 500x375; the scale min(500/375, 500/500) = 1 keeps it. Small images are
		// enlarged: 200x100 is scaled by 2.5 to 500x250.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		opt.inSampleSize = calculateInSampleSize(opt, maxDiameter, maxDiameter);
		opt.inJustDecodeBounds = false;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		Bitmap result = BitmapFactory.decodeFile(path, opt);
		if (result == null) {
			return null;
		}
		int h = result.getHeight();
		int w = result.getWidth();
		float sh = (float) (maxDiameter) / h;
		float sw = (float) (maxDiameter) / w;
		float ss = sh;
		if (ss > sw)
			ss = sw;
		Matrix ms = new Matrix();
		ms.postScale(ss, ss);
		Bitmap result2 = Bitmap.createBitmap(result, 0, 0, w, h, ms, true);
		// createBitmap may return the same object when nothing changes, so the source is recycled
		// only when a new bitmap was made.
		if (result != result2 && result != null && !result.isRecycled()) {
			result.recycle();
		}
		result = result2;
		return result;
	}

	/**
	 * Returns 1 when the image fits both limits. Otherwise it returns the larger of the rounded
	 * height and width ratios. Example: 4000x3000 against 180x180 gives round(16.7) = 17 and
	 * round(22.2) = 22, so the result is 22.
	 */
	private static int calculateInSampleSize(final BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		int inSampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;

		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Fills only outWidth and outHeight and returns no pixels. The stream is read, so pixel
	 * decoding needs a new stream.
	 */
	public static BitmapFactory.Options readBitmapBounds(InputStream is) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		return options;
	}

	/**
	 * The options must come from readBitmapBounds, because the sample size is computed from their
	 * outWidth and outHeight against the srcWidth by srcHeight bound.
	 */
	public static Bitmap decodeSampledStream(InputStream is, BitmapFactory.Options options,
			int srcWidth, int srcHeight) {
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, srcWidth, srcHeight);

		options.inJustDecodeBounds = false;

		options.inPurgeable = true;
		options.inInputShareable = true;

		return BitmapFactory.decodeStream(is, null, options);
	}

	/**
	 * Only the three rotation constants map to degrees. Normal, undefined and mirrored
	 * orientations all give 0.
	 */
	public static float orientationToDegrees(int orientation) {
		float rotateAngle = 0;
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
			rotateAngle = 90;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
			rotateAngle = 180;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
			rotateAngle = 270;
		}
		return rotateAngle;
	}

	@SuppressWarnings("deprecation")
	public static int getOrientationFromMediaStore(Context context, Uri photoUri) {
		// Returns -1 when the query throws SQLiteException, returns a null cursor or has no rows.
		// Otherwise it returns the first row's orientation value. The cursor is closed in finally
		// on every path, and other exceptions reach the caller.
		final String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };

		Cursor cursor = null;
		int result;
		try {
			try {
				cursor = context.getContentResolver().query(photoUri, orientationColumn, null, null,
						null);
			} catch (SQLiteException sqle) {
				return -1;
			}
			if (cursor == null) {
				return -1;
			}
			if (cursor.moveToFirst()) {
				result = cursor.getInt(0);
			} else {
				result = -1;
			}
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// 加载raw
	public static Bitmap loadRawResource(Resources resources, int resID) {
		InputStream _is = null;
		Bitmap _bitmap = null;
		try {
			_is = resources.openRawResource(resID);
			_bitmap = BitmapFactory.decodeStream(_is);
			_is.close();
		} catch (IOException ex) {
			ThrowableExtension.printStackTrace(ex);
		}
		return _bitmap;
	}

	// 加载assets
	public static Bitmap loadAssetResource(Resources resources, String fileName) {
		AssetManager am = resources.getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = am.open(fileName);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException ex) {
			ThrowableExtension.printStackTrace(ex);
		}
		return bitmap;
	}

	// 加载外部资源文件
	private static InputStream openExternalFile(String fileName) {
		// Returns null when external storage is not mounted or the file cannot be opened. A name
		// that already contains the storage root has the root removed, so absolute and relative
		// names both resolve under it.
		InputStream is = null;
		String mainDirectory;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			mainDirectory = Environment.getExternalStorageDirectory().getPath();
			if (fileName.contains(mainDirectory)) {
				fileName = fileName.replace(mainDirectory, "");
			}
			File file = new File(mainDirectory + "//" + fileName);

			try {
				is = new FileInputStream(file);
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		return is;
	}

	// 解码外部资源文件
	public static Bitmap decodeSampledExternalFile(String fileName) {
		Bitmap bitmap = null;
		try {
			InputStream is = openExternalFile(fileName);
			if (is != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A fixed sample size of 2 halves each side, whatever the image size.
				options.inSampleSize = 2;
				options.inPurgeable = true;
				options.inInputShareable = true;
				bitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return bitmap;
	}

	// 解码外部资源文件
	public static Bitmap decodeExternalFile(String fileName) {
		Bitmap bitmap = null;
		try {
			InputStream is = openExternalFile(fileName);
			if (is != null) {
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return bitmap;
	}
}
