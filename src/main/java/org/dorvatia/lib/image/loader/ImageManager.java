package org.dorvatia.lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dorvatia.lib.res.VepImageMediaItem;

/**
 * Decodes photo thumbnails on a small worker pool, kept by path in a memory cache. The pool lives
 * while an ImageSession is held.
 */
public final class ImageManager {

	private static ImageManager instance;

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ExecutorService executor;

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	final synchronized void execute(Runnable task) {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(2);
		}
		executor.execute(task);
	}

	/** The cached thumbnail, or null while it is decoded; the callback then receives it. */
	public Bitmap loadThumbnail(Context context, VepImageMediaItem item, final int width, final int height,
			final ThumbnailLoadCallback callback) {
		final String path = item.getPath();
		if (path == null) {
			return null;
		}
		Bitmap cached = cache.get(path);
		if (cached != null && !cached.isRecycled()) {
			return cached;
		}
		execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, width, height);
				if (bitmap != null) {
					cache.put(path, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onThumbnailLoaded(bitmap, path);
					}
				});
			}
		});
		return null;
	}

	/** Decodes the file scaled down to about width x height; null when it is no picture. */
	static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public void clearCache() {
		cache.evictAll();
	}

	/** Drops the loads still waiting; the pool starts again on the next load. */
	public synchronized void cancelLoading() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}
}
