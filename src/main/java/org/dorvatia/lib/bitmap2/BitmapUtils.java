/*
 * Builds a small preview bitmap from a file or content Uri, and center-crops bitmaps to a target
 * size. getBitmapFromUri first finds a rotation angle: from EXIF for file Uris, or from MediaStore
 * with an EXIF fallback for content Uris. It then decodes with a sample size aimed at 180 pixels,
 * and rotateAndDownscale turns the result upright and fits its longer side to 180.
 */
package org.dorvatia.lib.bitmap2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.InputStream;

public final class BitmapUtils {
	public static Bitmap getBitmapFromUri(Context context, Uri uri) {
		// -1 is kept when no angle can be read, and is treated as no rotation.
		int rotateAngle = -1;
		String scheme = uri.getScheme();
		if (scheme != null) {
			if (scheme.equalsIgnoreCase("file")) {
				try {
					ExifInterface exif = new ExifInterface(uri.getPath());
					rotateAngle = (int) BitmapDecoder.orientationToDegrees(exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL));
				} catch (Exception ex) {
					// Ignore - we won't rotate the image
				}
			} else if (scheme.equalsIgnoreCase("content")) {
				try {
					// The MediaStore lookup returns -1 without throwing when no orientation is
					// found. Only an exception leads to reading the file path from the DATA column
					// and then its EXIF tag.
					rotateAngle = BitmapDecoder.getOrientationFromMediaStore(context, uri);
				} catch (Exception ex) {
					// Do it the hard way...
					try {
						String[] orientationColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = context.getContentResolver().query(uri,
								orientationColumn, null, null, null);
						String picturePath = "";
						try {
							if (cursor != null && cursor.moveToFirst()) {
								int columnIndex = cursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								picturePath = cursor.getString(columnIndex);
							}
						} finally {
							if (cursor != null) {
								cursor.close();
							}
						}
						ExifInterface exif = new ExifInterface(picturePath);
						rotateAngle = (int) BitmapDecoder.orientationToDegrees(exif.getAttributeInt(
								ExifInterface.TAG_ORIENTATION,
								ExifInterface.ORIENTATION_NORMAL));
					} catch (Exception ex2) {
						// Ignore - we won't rotate the image
					}
				}
			}
		}

		Bitmap temp = null;
		try {
			InputStream stream = context.getContentResolver().openInputStream(
					uri);
			// The bounds pass reads its own stream, and the pixel decode opens a fresh one. Any
			// exception while opening, decoding or scaling returns null.
			BitmapFactory.Options opts = BitmapDecoder
					.readBitmapBounds(context.getContentResolver()
							.openInputStream(uri));
			stream.close();
			stream = context.getContentResolver().openInputStream(uri);
			temp = BitmapDecoder.decodeSampledStream(stream, opts, 180, 180);
			stream.close();
			temp = rotateAndDownscale(temp, rotateAngle);
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			return null;
		}
		return temp;

	}

	private static Bitmap rotateAndDownscale(Bitmap decoded, int angle) {

		// Rotate the bitmap, if needed
		Bitmap result = decoded;
		// Once a new rotated copy exists, the pre-rotation bitmap is recycled and decoded then
		// refers to the rotated one.
		if (angle != -1 && angle != 0) {
			Matrix matrix = new Matrix();
			matrix.setRotate(angle, decoded.getWidth(), decoded.getHeight());
			result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(),
					decoded.getHeight(), matrix, true);
			if (result != decoded) {
				// Free memory that is no longer necessary
				if (!decoded.isRecycled()) {
					decoded.recycle();
				}
			}
			// Continue with the rotated bitmap
			decoded = result;
		}
		int nWidth = result.getWidth();
		int nHeight = result.getHeight();

		// Keeps the aspect ratio while setting the longer side to 180. Example: 360x240 has ratio
		// 1.5 and becomes 180x120. A square takes the height branch and becomes 180x180. Images
		// with both sides under 180 keep their size.
		int maxDimension = 180;
		if (result != null
				&& Math.max(result.getWidth(), result.getHeight()) >= maxDimension) {
			boolean widthIsMax = false;
			float sourceRatio = result.getWidth() / (float) result.getHeight();
			if (sourceRatio > 1) {
				widthIsMax = true;
			}
			if (widthIsMax) {
				nWidth = maxDimension;
				nHeight = (int) (nWidth / sourceRatio);
			} else {
				nHeight = maxDimension;
				nWidth = (int) (sourceRatio * nHeight);
			}
		}
		// On OutOfMemoryError, the scale is retried at 90%, then 80%, then 60% of the target size.
		// A failure at 60% is not caught here.
		try {
			result = Bitmap.createScaledBitmap(decoded, nWidth, nHeight, true);
		} catch (OutOfMemoryError ex) {
			try {
				result = Bitmap.createScaledBitmap(decoded,
						(int) (nWidth * 0.9f), (int) (nHeight * 0.9f), true);
			} catch (OutOfMemoryError ex1) {
				try {
					result = Bitmap.createScaledBitmap(decoded,
							(int) (nWidth * 0.8f), (int) (nHeight * 0.8f), true);
				} catch (OutOfMemoryError ex2) {
					result = Bitmap.createScaledBitmap(decoded,
							(int) (nWidth * 0.6f), (int) (nHeight * 0.6f), true);
				}
			}
		}

		int w = result.getWidth();
		int h = result.getHeight();
		// Width and height are joined without a separator, so 180x120 logs as 180120.
		String string_info = String.valueOf(w) + String.valueOf(h);
		Log.v("t", string_info);
		// Clean up remaining decoded bitmap
		if (result != decoded) {
			// Free memory that is no longer necessary
			decoded.recycle();
		}

		return result;
	}

	public static Bitmap centerCropAndScale(final Bitmap srcBmp, int width,
			int height) {
		// Returns the source itself, not a copy, when it is null or recycled or the target size is
		// not positive.
		if (srcBmp == null || srcBmp.isRecycled() || width <= 0 || height <= 0) {
			return srcBmp;
		}

		int dstWidth = width;
		int dstHeight = height;

		int oWidth = srcBmp.getWidth();
		int oHeight = srcBmp.getHeight();

		float tRatio = dstWidth / (float) dstHeight;
		float oRatio = oWidth / (float) oHeight;

		final Rect srcRect = new Rect(0, 0, oWidth, oHeight);
		// Crops the centered part of the source that matches the target's aspect ratio. Example:
		// 400x300 into 100x100 has tRatio 1 below oRatio 1.33, so the source is cut to columns 50
		// to 350 and drawn scaled into the new bitmap.
		if (tRatio > oRatio) {
			int tHeight = (int) (oWidth * (1 / tRatio));
			srcRect.top = (oHeight - tHeight) / 2;
			srcRect.bottom = srcRect.top + tHeight;
		} else if (tRatio < oRatio) {
			int tWidth = (int) (oHeight * tRatio);
			srcRect.left = (oWidth - tWidth) / 2;
			srcRect.right = srcRect.left + tWidth;
		}

		final Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
		final Paint paint = new Paint();
		// The source is not recycled here; the caller keeps ownership of both bitmaps.
		final Bitmap dstBmp = Bitmap.createBitmap(dstWidth, dstHeight,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(dstBmp);
		canvas.drawBitmap(srcBmp, srcRect, dstRect, paint);

		return dstBmp;
	}
}
