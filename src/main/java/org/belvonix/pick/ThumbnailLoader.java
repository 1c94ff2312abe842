/*
 * Loads item thumbnails on a fixed pool sized to the CPU count and keeps them in an LRU memory
 * cache keyed by album path. loadThumbnail returns a cached bitmap, or queues a request and calls
 * dispatchQueued, which submits queued requests up to the number of idle core threads. Each worker
 * builds the thumbnail, caches it and posts it to a ResultHandler, whose finishRequest removes the
 * request and dispatches more. getInstance serves one shared instance, and after release the next
 * call builds a fresh one.
 */
package org.belvonix.pick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.res.VepMediaItemRes;

public final class ThumbnailLoader {
	private ThreadPoolExecutor executor;
	HashSet<String> cachedKeys;

	LruCache<String, Bitmap> memoryCache = null;

	/**
	 * queue holds requests until finishRequest removes them; running holds only those a worker has
	 * started and not yet finished.
	 */
	ArrayList<ResRequest> queue;
	ArrayList<ResRequest> running;
	public String cacheDir;
	int thumbWidth = 0;
	private int thumbHeight = 0;
	boolean busy;
	boolean idle;

	public ThumbnailLoader() {
		executor = null;
		idle = false;
		queue = null;
		running = null;
		busy = false;

		queue = new ArrayList<ResRequest>();
		running = new ArrayList<ResRequest>();
		cacheDir = Environment.getExternalStorageDirectory() + "/temp";

		// Thread pool with the number of cpu cores
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime
				.getRuntime().availableProcessors());
		// Sizes are in kilobytes to match BitmapCache.sizeOf, e.g. a 256 MB heap gives 262144 KB
		// and a 65536 KB cache.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Use a quarter of the available memory for this memory cache.
		final int cacheSize = maxMemory / 4;
		// If the cache cannot be built, memoryCache stays null, lookups miss, and finished bitmaps
		// are recycled instead of cached.
		try {
			memoryCache = new BitmapCache(this,cacheSize);
			cachedKeys = new HashSet<String>();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} catch (Throwable t) {
			ThrowableExtension.printStackTrace(t);
		}

	}

	/**
	 * Drops every queued request that no worker has started; does nothing after release.
	 */
	public final  void pruneQueue() {
		if (released || queue == null || running == null)
			return;
		synchronized (queue) {
			for (int i = 0; i < queue.size();) {
				ResRequest request = queue.get(i);
				// The index advances only when nothing was removed, since a removal shifts the
				// next request into slot i.
				if (request != null && !running.contains(request))
					queue.remove(request);
				else
					i++;
			}
		}
	}
	private boolean released = false;

	public final void release() {
		if (released)
			return;
		released = true;
		if (executor != null)
			try {
				executor.shutdownNow();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				executor = null;
			}
		if (memoryCache != null) {
			memoryCache.evictAll();
			memoryCache = null;
		}
		if (queue != null) {
			queue.clear();
			queue = null;
		}
		if (running != null) {
			running.clear();
			running = null;
		}
		instance = null;
	}

	public final boolean isReleased() {
		return released;
	}

	private static ThumbnailLoader instance = new ThumbnailLoader();

	public static ThumbnailLoader getInstance() {
		if (instance == null)
			instance = new ThumbnailLoader();
		return instance;
	}

	@SuppressLint("HandlerLeak")
	public final Bitmap loadThumbnail(Context context, VepMediaItemRes mediaItem, int width, int height,
			ImageLoadCallback callback) {

		Bitmap bitmap = null;
		ResRequest request = new ResRequest(context, mediaItem, callback);
		String album = mediaItem.getAlbum();
		String path = (album != null) ? album : request.getThumbnailPath();
		if (path == null)
			return null;

		// remember the requested thumbnail size
		this.thumbWidth = width;
		// This value is shared by all requests, and each task reads thumbWidth when it runs, so it
		// uses the size from the latest call.
		this.thumbHeight = height;

		// Check memory cache first
		if (path != null) {
			bitmap = getFromCache(path);
		}
		if (bitmap == null || bitmap.isRecycled()) {

			album = request.getMediaItem().getAlbum();
			path = (album != null) ? album : request.getThumbnailPath();
			if (path == null)
				return bitmap;
			if (!TextUtils.isEmpty(path)) {
				synchronized (queue) {
					// Removing before adding moves an equal request that is already queued to the
					// tail instead of queuing it twice.
					queue.remove(request);
					queue.add(request);
				}

				dispatchQueued();
			}
		}
		return bitmap;
	}

	final void dispatchQueued() {

		busy = true;
		// Nothing is submitted while every core thread is busy; finishRequest dispatches again as
		// tasks complete.
		if (executor.getActiveCount() >= executor.getCorePoolSize())
			return;
		final int available = executor.getCorePoolSize()
				- executor.getActiveCount();
		synchronized (queue) {

			// With no active task nothing can still be running, so leftover entries are cleared.
			if (executor.getActiveCount() == 0)
				running.clear();

			// Example: 4 cores with 1 active leave 3 slots, so at most the first 3 queued requests
			// are submitted.
			if (queue.size() < available)
				for (ResRequest request : queue)
					submitTask(request);
			else
				for (int i = 0; i < queue.size() && i < available; i++)
					submitTask(queue.get(i));
		}
	}

	private void submitTask(final ResRequest request) {
		if (!running.contains(request))
			try {
				final ResultHandler handler = new ResultHandler(this, request);
				executor.execute(new Runnable() {
					public final void run() {
						try {
							if (running != null)
								running.add(request);
							// Clamps the width: below 90 becomes 90 and above 200 is scaled by
							// 0.8, e.g. 360 becomes 288.
							if (thumbWidth < 90)
								thumbWidth = 90;
							if (thumbWidth > 200)
								thumbWidth *= 0.8;
							Bitmap bitmap = request.getMediaItem()
									.getThumbnailOfSize(request.getContext(),
											thumbWidth);
							if (running != null)
								running.remove(request);
							cacheResult(ThumbnailLoader.this, request
									.getMediaItem().getAlbum(), bitmap);
							Message message = handler.obtainMessage();
							message.obj = bitmap;
							handler.sendMessage(message);
						} catch (Exception e) {
							ThrowableExtension.printStackTrace(e);
							if (running != null)
								try {
									running.remove(request);
								} catch (Exception e2) {
								}
						}
					}
				});
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
	}

	private Bitmap getFromCache(String path) {
		Bitmap bitmap = null;

		// Reget bitmap from cached
		if (path != null && !path.equalsIgnoreCase("") && memoryCache != null) {
			synchronized (memoryCache) {
				// Re-inserting a hit marks it as most recently used.
				bitmap = memoryCache.get(path);
				if (bitmap != null) {
					memoryCache.remove(path);
					memoryCache.put(path, bitmap);
				}
			}
		}
		return bitmap;
	}

	private static void cacheResult(ThumbnailLoader loader,
			String albumPath, Bitmap bitmap) {
		if (albumPath == null)
			return;
		if (loader.getFromCache(albumPath) != null)
			return;
		if (bitmap == null)
			return;

		// With no cache, because of release or a failed construction, the bitmap is recycled
		// rather than kept.
		if (loader.memoryCache == null) {
			if (bitmap != null)
				bitmap.recycle();
		} else
			synchronized (loader.memoryCache) {
				loader.memoryCache.put(albumPath, bitmap);
				loader.cachedKeys.add(albumPath);
			}
	}

	static void finishRequest(ThumbnailLoader loader, ResRequest request) {
		String album = request.getMediaItem().getAlbum();
		String path = (album != null) ? album : request.getThumbnailPath();
		if (path == null)
			return;
		if (request == null || TextUtils.isEmpty(path) || loader.queue == null)
			return;
		synchronized (loader.queue) {
			if (request != null)
				loader.queue.remove(request);
			// Keeps work flowing by dispatching more, or marks the loader not busy once the queue
			// is empty.
			if (loader.queue.size() > 0) {
				loader.dispatchQueued();
			} else {
				loader.busy = false;
			}
		}
	}
}
