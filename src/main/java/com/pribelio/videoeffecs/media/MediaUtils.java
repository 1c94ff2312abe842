/*
 * Reads video and image records from the Android MediaStore and decodes video frames with
 * FFmpegMediaMetadataRetriever. The query methods build EffectItem objects whose position field
 * holds the MediaStore _ID, and createVideoMediaItem and createImageMediaItem later look that id
 * up again to fill the library's media items. fillMediaMetadata then completes rotation and size
 * from the files themselves. The frame methods read size and rotation first, size the decode to
 * cover the requested box in display orientation, and rotate each frame upright; mergeBitmaps lays
 * such frames side by side. The recentPaths stack is shared, static state used only by
 * extractScaledFrames.
 */
package com.pribelio.videoeffecs.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import com.pribelio.videoeffecs.model.EffectItem;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class MediaUtils {
	/**
	 * Holds at most one path, the one whose three-frame decode is under way; extractScaledFrames
	 * clears it after each decode attempt.
	 */
	public static Stack<String> recentPaths = new Stack<String>();

	public static Uri getVideoThumbnailUri(Context c, long id) {
		final ContentResolver cr = c.getContentResolver();

		Uri thumbnail = null;
		String condition = MediaStore.Video.Thumbnails.VIDEO_ID + " = " + id;
		Cursor thumbCursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Thumbnails.DATA }, condition, null, null);
		if (thumbCursor != null) {
			if (thumbCursor.moveToFirst()) {
				thumbnail = Uri.parse("file://"
						+ thumbCursor.getString(0));
			}
			thumbCursor.close();
		}

		return thumbnail;
	}

	public static List<EffectItem> loadVideos(Context ctx) {
		List<EffectItem> videos = new ArrayList<EffectItem>();
		assert ctx != null;
		Cursor cursor = ctx.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA,
						MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DURATION }, "duration > 999",
				null, MediaStore.Video.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					EffectItem info = new EffectItem();
					info.setUri(toFileUri(cursor.getString(cursor
							.getColumnIndex(MediaStore.Video.Media.DATA))));
					info.setPosition(cursor.getInt(cursor
							.getColumnIndex(MediaStore.Video.Media._ID)));

					info.setDuration(cursor
							.getInt(cursor
									.getColumnIndex(MediaStore.Video.Media.DURATION)));
					videos.add(info);
					info.markReady();
					info.clearPending();
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return videos;
	}

	private static Uri toFileUri(String data) {
		return Uri.parse("file://" + data);
	}

	/**
	 * Turns milliseconds into a zero-padded "mm:ss" string; for example 65000 ms becomes 65 s, so
	 * 1 minute and 5 seconds, giving "01:05". Minutes are not capped, so 6000000 ms gives
	 * "100:01".
	 */
	public static String formatDuration(int dur) {
		dur = dur / 1000;
		int minutes = dur / 60;
		int seconds = dur - (minutes * 60);
		
		if (seconds == 0) seconds = 1;
		
		String durationString = "";
		if (minutes / 10 > 0)
			durationString += Integer.toString(minutes);
		else
			durationString += Integer.toString(0) + Integer.toString(minutes);
		
		
		if (seconds / 10 > 0)
			durationString += ":" + Integer.toString(seconds);
		else
			durationString += ":" + Integer.toString(0) + Integer.toString(seconds);
		
		return durationString;
	}

	/**
	 * Reads a single video row from the given content Uri, or returns null when there is no row.
	 */
	public static EffectItem queryVideo(Context ctx, Uri data) {
		Cursor cursor = ctx.getContentResolver().query(data,
				new String[] { MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DURATION,
						MediaStore.Video.Media.DATA }, null, null, null);

		EffectItem retInfo = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				retInfo = new EffectItem();
				// Columns are read by their place in the projection above (0 is _ID, 1 is
				// DURATION, 2 is DATA), so the projection order must not change.
				retInfo.setPosition(cursor.getInt(0));
				retInfo.setDuration(cursor.getInt(1));

				retInfo.setUri(toFileUri(cursor.getString(2)));
				retInfo.markReady();
				retInfo.clearPending();
			}
			cursor.close();
		}
		return retInfo;
	}

	/**
	 * Builds a library video item from an EffectItem and then enriches it from the MediaStore row
	 * with the same _ID. Returns null for a null input, a file that no longer exists, a path
	 * without an extension or an extension outside the accepted list. If no row matches, the item
	 * keeps only the duration, path and id copied from the EffectItem.
	 */
	public static VepVideoMediaItem createVideoMediaItem(Context ctx,
			EffectItem info) {
		VepVideoMediaItem result = null;
		if (info == null)
			return result;

		result = new VepVideoMediaItem();

		result.setDuration(info.getDuration());
		result.setPath(info.getUri().getPath());

		result.setId(Integer.toString(info.getPosition()));

		ContentResolver cr = ctx.getContentResolver();
		String[] mediaInfoList = { MediaStore.Video.Media.DATE_TAKEN,
				MediaStore.Video.Media.BUCKET_ID,
				MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.DATE_ADDED,
				MediaStore.Video.Media.DATE_MODIFIED,
				MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT };
		String where = MediaStore.Video.Media._ID + " = " + info.getPosition();
		Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				mediaInfoList, where, null, null);

		if (cursor != null && !cursor.moveToFirst()) {
			cursor.close();
		} else if (cursor != null) {
			int bucketIdx = cursor
					.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
			int bucketNameIdx = cursor
					.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

			int durationIdx = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

			int dateModifiedIdx = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
			int widthIdx = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
			int heightIdx = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);

			// The duration from the MediaStore row, not the EffectItem's, decides the short-clip
			// branch and is the value stored below.
			long duration = cursor.getLong(durationIdx);
			String name = result.getPath();
			File f = new File(name);
			if (!f.exists()) {
				cursor.close();
				return null;
			}
			if (duration < 1000) {
				// short clips keep only the details set above
				cursor.close();
				return result;
			}
			// Uses the text after the last dot, so "clip.final.MP4" yields "MP4" and is compared
			// without regard to case.
			int index = name.lastIndexOf(".");
			if (index < 0) {
				cursor.close();
				return null;
			}
			String ext = name.substring(index + 1);
			boolean isValidFormat = false;
			// check that the file extension is one of the supported formats
			if (ext.equalsIgnoreCase("MP4")) {
				isValidFormat = true;
			} else if (ext.equalsIgnoreCase("M4V")) {
				isValidFormat = true;
			} else if (ext.equalsIgnoreCase("3GP")) {
				isValidFormat = true;
			} else if (ext.equalsIgnoreCase("3GPP")) {
				isValidFormat = true;
			} else if (ext.equalsIgnoreCase("3G2")) {
				isValidFormat = true;
			} else if (ext.equalsIgnoreCase("3GPP2")) {
				isValidFormat = true;
			} else if (ext.equalsIgnoreCase("WMV")) {
				isValidFormat = true;
			}

			if (!isValidFormat) {
				cursor.close();
				return null;
			}

			result.setBucketId(cursor.getString(bucketIdx));
			result.setBucketName(cursor.getString(bucketNameIdx));
			result.setPath(name);
			result.setDuration(duration);
			// MediaStore stores DATE_MODIFIED in seconds; multiplying by 1000 gives milliseconds.
			result.setDateModified(cursor.getLong(dateModifiedIdx) * 1000);
			result.setWidth(cursor.getInt(widthIdx));
			result.setHeight(cursor.getInt(heightIdx));

			cursor.close();
		}
		return result;
	}

	/**
	 * Builds a library image item with the id and path from the EffectItem and, when a MediaStore
	 * image row with that _ID exists, adds bucket, modification time, orientation and size.
	 * Returns null only for a null input.
	 */
	public static VepImageMediaItem createImageMediaItem(Context ctx,
			EffectItem info) {
		VepImageMediaItem result = null;
		if (info == null)
			return result;

		result = new VepImageMediaItem();
		result.setId(Integer.toString(info.getPosition()));
		result.setPath(info.getUri().getPath());

		ContentResolver cr = ctx.getContentResolver();
		String[] mediaInfoList = { MediaStore.Images.Media.DATE_TAKEN,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.ORIENTATION,
				MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.DATE_ADDED,
				MediaStore.Images.Media.DATE_MODIFIED };
		String where = MediaStore.Images.Media._ID + " = " + info.getPosition();
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				mediaInfoList, where, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int bucketIdx = cursor
						.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
				int bucketNameIdx = cursor
						.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int dateModifiedIdx = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
				int orientationIdx = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
				int sizeIdx = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

				result.setBucketId(cursor.getString(bucketIdx));
				result.setBucketName(cursor.getString(bucketNameIdx));
				// DATE_MODIFIED is in seconds, so it is scaled to milliseconds as in the video
				// case.
				result.setDateModified(cursor.getLong(dateModifiedIdx) * 1000);
				result.setRotation(cursor.getInt(orientationIdx));
				result.setSize(cursor.getInt(sizeIdx));
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * Completes rotation, and width and height when either is 0, for each item by reading the file
	 * itself. Entries whose source cannot be opened are removed from the list passed in. One
	 * retriever is reused for all items and released at the end; an exception other than the
	 * data-source failure ends processing of the remaining items.
	 */
	public static void fillMediaMetadata(List<VepMediaItemRes> mediaItemList) {
		FFmpegMediaMetadataRetriever metadataRetriever = new FFmpegMediaMetadataRetriever();
		try {
			if (mediaItemList != null) {
				// Iterating over a copy allows mediaItemList.remove inside the loop without a
				// ConcurrentModificationException on the list being walked.
				for (VepMediaItemRes item : new ArrayList<VepMediaItemRes>(mediaItemList)) {
					VepVideoMediaItem videoItem = (VepVideoMediaItem) item;
					if (item != null) {
						try {
							metadataRetriever.setDataSource(item.getPath());
						} catch (IllegalArgumentException e) {
							ThrowableExtension.printStackTrace(e);
							mediaItemList.remove(item);
							continue;
						}
	
						int rotation = Integer
								.parseInt(metadataRetriever
										.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ROTATE));
	
						// Brings negative rotation values into the positive range by whole turns,
						// so -90 becomes 270.
						while (rotation < 0)
							rotation += 360;
						while (rotation > 360)
							rotation -= 360;
	
						int videoWidth = videoItem.getWidth();
						int videoHeight = videoItem.getHeight();
						if (videoHeight == 0 || videoWidth == 0) {
							String s_videoWidth = metadataRetriever
									.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
							videoWidth = Integer.parseInt(s_videoWidth);
							String s_videoHeight = metadataRetriever
									.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
							videoHeight = Integer.parseInt(s_videoHeight);
							videoItem.setHeight(videoHeight);
							videoItem.setWidth(videoWidth);
						}
	
						item.setRotation(rotation);
					}
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			metadataRetriever.release();
		}
	}

	/**
	 * Decodes three frames, one from the middle of each third of the range start to end
	 * (milliseconds), each scaled to cover dstWidth by dstHeight with the aspect kept. Returns
	 * null on bad arguments or when the file cannot be opened. A missing frame repeats the one
	 * before it; the first can stay null.
	 */
	public static Bitmap[] extractScaledFrames(String videoPath, long videoDuration, int start, int end, int dstWidth, int dstHeight) {
		if (videoPath == null || videoPath.length() == 0 
				|| videoDuration <= 0 || dstWidth < 0 || dstHeight < 0
				|| start < 0 || start > end || start > videoDuration || end < 0 || end > videoDuration) {
			return null;
		}
		boolean needReload = false;
		String prevPath = null;
		// A path equal to one still being decoded by an earlier call gives an array of three nulls
		// without decoding.
		if (!recentPaths.empty()){
			// Popping the single stored path and then clearing and pushing the new one keeps the
			// stack at one entry.
			prevPath = recentPaths.pop();
			if (prevPath == null || !prevPath.equals(videoPath)) {
				needReload = true;
			}
		} else {
			needReload = true;
		}
		recentPaths.clear();
		recentPaths.push(videoPath);
		
		Bitmap[] bitmapList = new Bitmap[3];
		if (!needReload){
			return bitmapList;
		}
		int videoWidth = -1, videoHeight = -1, rotation = -1;
		FFmpegMediaMetadataRetriever metadataRetriever = new FFmpegMediaMetadataRetriever();
		try {
			metadataRetriever.setDataSource(videoPath);
		} catch (IllegalArgumentException e) {
			metadataRetriever.release();
			// The path pushed above must not survive a failed open, or a later call with the same
			// path would skip decoding.
			recentPaths.clear();
			return null;
		}
		try {
		String strVideoWidth = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		videoWidth = Integer.parseInt(strVideoWidth);

		String strVideoHeight = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		videoHeight = Integer.parseInt(strVideoHeight);

		String strRotation = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ROTATE);
		rotation = Integer.parseInt(strRotation);

		int outWidth = dstWidth;
		int outHeight = dstHeight;
		Matrix m = new Matrix();
		// Swaps width and height through their sum so the scale is computed in display
		// orientation; for 1920 by 1080 rotated 90, t is 3000, width becomes 1080 and height 1920.
		if (rotation == 90 || rotation == 270) {
			int t = videoWidth + videoHeight;
			videoWidth = t - videoWidth;
			videoHeight = t - videoWidth;
		}
		float scaleX = videoWidth * 1.0f / outWidth;
		float scaleY = videoHeight * 1.0f / outHeight;
		
		// Divides by the smaller scale so the output covers the box. Video 1920 by 1080 into 100
		// by 100 gives scaleX 19.2 and scaleY 10.8, so outWidth becomes 1920 / 10.8, truncated to
		// 177, and the height stays 100.
		if (scaleX > scaleY && scaleY > 0) {
			outWidth = (int) (videoWidth / scaleY);
		} else if (scaleX > 0) {
			outHeight = (int) (videoHeight / scaleX);
		}
		// Swaps the target back into the stored frame orientation, since frames are decoded
		// unrotated and turned by the matrix afterwards; a display target of 100 by 177 is decoded
		// as 177 by 100 and becomes 100 by 177 after rotation.
		if (rotation == 90 || rotation == 270) {
			int t = outHeight;
			outHeight = outWidth;
			outWidth = t;
		}
		// Retriever times are the millisecond values times 1000, so with start 0 and end 3000 the
		// frames are at 500000, 1500000 and 2500000. The products are taken in long, so long
		// ranges do not overflow.
		long step = (end - start) * 1000L / 3;
		long addition = step / 2;
		for (int i = 0; i < bitmapList.length; i++) {
			bitmapList[i] = metadataRetriever
					.getScaledFrameAtTime(start * 1000L + i * step
							+ addition, outWidth, outHeight);
			// The first request uses the retriever's default seek; if it yields nothing,
			// OPTION_CLOSEST asks again for the frame nearest the exact time.
			if (bitmapList[i] == null) {
				bitmapList[i] = metadataRetriever.getScaledFrameAtTime(start * 1000L + i * step
						+ addition, FFmpegMediaMetadataRetriever.OPTION_CLOSEST, outWidth, outHeight);
			}
			if (bitmapList[i] != null) {
				if (rotation == 90 || rotation == 270) {
					m.setRotate(rotation, (float) bitmapList[i].getWidth() / 2, (float) bitmapList[i].getHeight() / 2);
					bitmapList[i] = Bitmap.createBitmap(bitmapList[i], 0, 0, bitmapList[i].getWidth(), bitmapList[i].getHeight(), m, true);
				}
			}
			if (bitmapList[i] == null && i != 0) {
				// A gap takes the previous array element, so the same Bitmap object can sit in two
				// slots.
				bitmapList[i] = bitmapList[i - 1];
			}
		}
		} finally {
			metadataRetriever.release();
			// Cleared after every decode attempt, so the next call always decodes again.
			recentPaths.clear();
		}
		return bitmapList;
	}
	
	/**
	 * Decodes six frames from the first timeDuration milliseconds, with the same sizing, fallback
	 * and rotation as the three-frame version but with no shared path state. start is fixed at 0,
	 * so the checks reduce to timeDuration lying between 0 and videoDuration.
	 */
	public static Bitmap[] extractSixFrames(String videoPath, long videoDuration, int timeDuration, int dstWidth, int dstHeight){
		int start = 0;
		int end = timeDuration;
		if (videoPath == null || videoPath.length() == 0 
				|| videoDuration <= 0 || dstWidth < 0 || dstHeight < 0
				|| start < 0 || start > end || start > videoDuration || end < 0 || end > videoDuration) {
			return null;
		}
		int videoWidth = -1, videoHeight = -1, rotation = -1;
		FFmpegMediaMetadataRetriever metadataRetriever = new FFmpegMediaMetadataRetriever();
		try {
			metadataRetriever.setDataSource(videoPath);
		} catch (IllegalArgumentException e) {
			metadataRetriever.release();
			return null;
		}
		try {
		String strRotation = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ROTATE);
		rotation = Integer.parseInt(strRotation);

		String strVideoWidth = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		videoWidth = Integer.parseInt(strVideoWidth);

		String strVideoHeight = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		videoHeight = Integer.parseInt(strVideoHeight);

		int outWidth = dstWidth;
		int outHeight = dstHeight;
		if (rotation == 90 || rotation == 270) {
			int t = videoWidth + videoHeight;
			videoWidth = t - videoWidth;
			videoHeight = t - videoWidth;
		}
		float scaleX = videoWidth * 1.0f / outWidth;
		float scaleY = videoHeight * 1.0f / outHeight;
		
		if (scaleX > scaleY && scaleY > 0) {
			outWidth = (int) (videoWidth / scaleY);
		} else if (scaleX > 0) {
			outHeight = (int) (videoHeight / scaleX);
		}
		if (rotation == 90 || rotation == 270) {
			int t = outHeight;
			outHeight = outWidth;
			outWidth = t;
		}
		
		
		Matrix m = new Matrix();
		Bitmap[] bitmapList = new Bitmap[6];
		
		// Frames sit at the start of each sixth rather than its middle; timeDuration 6000 gives
		// times 0, 1000000 and so on up to 5000000 in retriever units.
		long step = (end - start) * 1000L / 6;
		for (int i = 0; i < bitmapList.length; i++) {
			bitmapList[i] = metadataRetriever
					.getScaledFrameAtTime(start * 1000L + i * step, outWidth, outHeight);
			if (bitmapList[i] == null) {
				bitmapList[i] = metadataRetriever.getScaledFrameAtTime(start * 1000L + i * step,
						FFmpegMediaMetadataRetriever.OPTION_CLOSEST, outWidth, outHeight);
			}
			if (bitmapList[i] != null) {
				if (rotation == 90 || rotation == 270) {
					m.setRotate(rotation, (float) bitmapList[i].getWidth() / 2, (float) bitmapList[i].getHeight() / 2);
					bitmapList[i] = Bitmap.createBitmap(bitmapList[i], 0, 0, bitmapList[i].getWidth(), bitmapList[i].getHeight(), m, true);
				}
			}
			if (bitmapList[i] == null && i != 0) {
				bitmapList[i] = bitmapList[i - 1];
			}
		}
		return bitmapList;
		} finally {
			metadataRetriever.release();
		}
	}
	
	
	/**
	 * Draws the frames left to right into one RGB_565 bitmap of outWidth by outHeight, frame i
	 * starting at x = i * outWidth / count, and recycles each source after drawing it. Callers
	 * must not use the input bitmaps afterwards. An object that appears in two slots is drawn only
	 * in its first slot, because its later slot finds it already recycled.
	 */
	public static Bitmap mergeBitmaps(final Bitmap[] bitmapList, int outWidth, int outHeight) {
		if (bitmapList == null || bitmapList.length == 0) {
			return null;
		}
		final int mergedBmpWidth = outWidth;
		final int mergedBmpHeight = outHeight;
		Bitmap result = Bitmap.createBitmap(mergedBmpWidth, mergedBmpHeight, Bitmap.Config.RGB_565);
		Canvas mergedCanvas = new Canvas(result);
		// With six frames and outWidth 600 the slots start at 0, 100, 200 and so on; frames are
		// drawn at their own size, not scaled into the slot.
		float space = mergedBmpWidth * 1.0f / bitmapList.length;
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		
		
		for(int i = 0; i < bitmapList.length; i++){
			if (bitmapList[i] != null) {
				if (!bitmapList[i].isRecycled()) {
					mergedCanvas.drawBitmap(bitmapList[i], i * space, 0, paint);
					bitmapList[i].recycle();
				}
			}
		}
		return result;
	}

	/**
	 * Decodes one frame at time milliseconds, sized and rotated as in the multi-frame methods.
	 * Returns null on bad arguments, a file that cannot be opened or a frame that cannot be
	 * decoded; a metadata value that fails to parse releases the retriever and rethrows.
	 */
	public static Bitmap extractFrame(String path, int time, int dstWidth, int dstHeight) {
		if (path == null || path.length() == 0 
				|| dstWidth < 0 || dstHeight < 0 || time < 0) {
			return null;
		}
		
		int videoWidth = -1, videoHeight = -1, rotation = -1;
		FFmpegMediaMetadataRetriever metadataRetriever = new FFmpegMediaMetadataRetriever();
		try {
			metadataRetriever.setDataSource(path);
		} catch (IllegalArgumentException e) {
			ThrowableExtension.printStackTrace(e);
			metadataRetriever.release();
			return null;
		}
		try {
		
		String strRotation = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ROTATE);
		rotation = Integer.parseInt(strRotation);

		String strVideoWidth = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
		videoWidth = Integer.parseInt(strVideoWidth);

		String strVideoHeight = metadataRetriever
				.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		videoHeight = Integer.parseInt(strVideoHeight);

		} catch (NumberFormatException e) {
			metadataRetriever.release();
			// Rethrows after releasing, so the caller still sees the parse failure while the
			// native retriever is freed.
			throw e;
		}
		int outWidth = dstWidth;
		int outHeight = dstHeight;
		Matrix m = new Matrix();
		if (rotation == 90 || rotation == 270) {
			int t = videoWidth + videoHeight;
			videoWidth = t - videoWidth;
			videoHeight = t - videoWidth;
		}
		float scaleX = videoWidth * 1.0f / outWidth;
		float scaleY = videoHeight * 1.0f / outHeight;
		
		if (scaleX > scaleY && scaleY > 0) {
			outWidth = (int) (videoWidth / scaleY);
		} else if (scaleX > 0) {
			outHeight = (int) (videoHeight / scaleX);
		}
		if (rotation == 90 || rotation == 270) {
			int t = outHeight;
			outHeight = outWidth;
			outWidth = t;
		}

		Bitmap result = metadataRetriever
				.getScaledFrameAtTime(time * 1000L, outWidth, outHeight);
		if (result == null) {
			result = metadataRetriever.getScaledFrameAtTime(time * 1000L,
					FFmpegMediaMetadataRetriever.OPTION_CLOSEST, outWidth, outHeight);
		}
		if (result != null) {
			if (rotation == 90 || rotation == 270) {
				m.setRotate(rotation, (float) result.getWidth() / 2, (float) result.getHeight() / 2);
				result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), m, true);
			}
		}
		
		metadataRetriever.release();
		
		return result;				
	}
	
} //MediaUtils
