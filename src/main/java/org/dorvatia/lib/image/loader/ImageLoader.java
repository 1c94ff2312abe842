package org.dorvatia.lib.image.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.res.VepImageMediaItem;

/**
 * The scanned photos grouped by bucket, in scan order (newest first); the camera's buckets
 * ("DCIM" in the path) come first. Loads a bucket's cover off the UI thread.
 */
public final class ImageLoader {

	private final Map<String, List<VepImageMediaItem>> buckets = new LinkedHashMap<String, List<VepImageMediaItem>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	final void addItem(VepImageMediaItem item) {
		List<VepImageMediaItem> bucket = buckets.get(item.getBucketId());
		if (bucket == null) {
			bucket = new ArrayList<VepImageMediaItem>();
			buckets.put(item.getBucketId(), bucket);
		}
		bucket.add(item);
	}

	public List<List<VepImageMediaItem>> getBuckets() {
		List<List<VepImageMediaItem>> camera = new ArrayList<List<VepImageMediaItem>>();
		List<List<VepImageMediaItem>> others = new ArrayList<List<VepImageMediaItem>>();
		for (List<VepImageMediaItem> bucket : buckets.values()) {
			(bucket.get(0).getPath().contains("/DCIM/") ? camera : others).add(bucket);
		}
		camera.addAll(others);
		return camera;
	}

	/** Decodes the newest photo of the bucket as its cover and hands it over on the UI thread. */
	public void loadBitmap(String bucketId, final BitmapLoadCallback callback) {
		List<VepImageMediaItem> bucket = buckets.get(bucketId);
		if (bucket == null || bucket.isEmpty()) {
			return;
		}
		final VepImageMediaItem cover = bucket.get(0);
		ImageManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageManager.decode(cover.getPath(), 128, 128);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onBitmapLoaded(bitmap, cover);
					}
				});
			}
		});
	}
}
