/*
 * Keeps one shared cache that loads bitmaps for video-editor inputs, stores them in an LRU memory
 * cache keyed by path strings, and renders preview images. Callers go through load, loadPath or
 * loadResource. These return a cached bitmap at once or queue an ImageRequest: enqueue appends it
 * to pendingTasks, schedule hands as many as there are free pool threads to ImageLoadTask with a
 * ResultHandler, and finishRequest drops a finished request and schedules again. decodeResource
 * builds thumbnails from cached or on-disk variants before decoding the media itself, while
 * decodeForView builds a full preview through applyBorder, which runs a GPU pass, and then
 * applyFilter. release tears everything down and clears the instance so getInstance builds a fresh
 * one.
 */
package org.dorvatia.lib.videoeditor.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.filter.BitmapFilters;
import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.blur.AspectCropGaussianBlur;
import org.dorvatia.lib.filter.gpu.blur.CropGaussianBlur;
import org.dorvatia.lib.filter.gpu.blur.FramedBlendFilter;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import org.dorvatia.lib.filter.gpu.video.GPUVideoRenderer;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.slideshow.module.border.VepBorderBitmaps;
import org.dorvatia.lib.slideshow.module.border.VepBorderRes;
import org.dorvatia.lib.slideshow.save.SlideShowConfig;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.theme.ThemeEffectRes;

public final class BitmapCache {
	/**
	 * Created when the class loads; release sets it to null and getInstance then builds a new
	 * instance with a new pool and cache.
	 */
	private static BitmapCache instance = new BitmapCache();
	/**
	 * 单例模式
	 */
	private BitmapCache() {
		// The pool gets one thread per CPU but never fewer than four, so a 2-core device gets 4
		// threads and an 8-core device gets 8.
		int maxThreads = Runtime.getRuntime().availableProcessors();
		if (maxThreads < 4) {
			maxThreads = 4;
		}
		// The cast gives access to getActiveCount and getCorePoolSize, which schedule uses to work
		// out how many threads are free.
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(maxThreads);
		// The budget is in kilobytes: a 256 MB heap gives 262144 KB, and dividing by four below
		// leaves 65536 KB for bitmaps.
		cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024);
		cacheSize /= 4;
		try {
			memoryCache = new BitmapLruCache(this, cacheSize);
			// released is static, so clearing it here makes an instance rebuilt after release
			// usable again; if construction throws, it keeps its old value.
			released = false;
		} catch (Exception e) {
			// Failures are only logged, and memoryCache stays null; getCached then always misses,
			// and storeBitmap recycles what it is given instead of caching it.
			ThrowableExtension.printStackTrace(e);
		} catch (Throwable e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

    /**
     * Read by decodeResource, which scales each thumbnail to fit inside a square of this many
     * pixels.
     */
    public void setThumbnailSize(int thumbnail) {
        thumbnailSize = thumbnail;
    }
    
    /**
     * These bound the decode size in decodeResource and decodeForView and the output canvas that
     * decodeForView passes to applyBorder.
     */
    public void setMaxSize(int maxWidth, int maxHeight) {
    	this.maxWidth = maxWidth;
    	this.maxHeight = maxHeight;
    }
    
    public void setEnabled(boolean enabled) {
    	this.enabled = enabled;
    }
	
	/**
	 * getCached, storeBitmap and remove lock on this object around each access, because pool
	 * threads and callers touch it concurrently.
	 */
	LruCache<String, Bitmap> memoryCache = null;
	/**
	 * Static, and overwritten by every constructor run with the heap-based budget.
	 */
	public static int cacheSize = 1000;
	/**
	 * Static and shared with decodeResource, which checks it before evicting entries, so it
	 * reflects the last instance that was built or released.
	 */
	public static boolean released = false;
	
	/**
	 * The executor is shut down first so no running task keeps feeding a cache that is about to go
	 * away. The queues are then cleared and nulled, after which enqueue returns early and
	 * loadResource answers at once with null. A second call does nothing until a new instance
	 * resets the flag.
	 */
	public void release() {
	    if(!released) {
    	    released = true;
    	    if(executor != null) {
    	        try {
    	        executor.shutdownNow();
    	         } catch(Exception ex) {
    	        	 ThrowableExtension.printStackTrace(ex);
    	        } finally {
    	           executor = null;
    	        }
    	    }
    	    if(memoryCache != null) {
    	        memoryCache.evictAll();
    	        memoryCache = null;
    	    }
    	     
    	    if(pendingTasks != null) {
    	        pendingTasks.clear();
    	        pendingTasks = null;
    	    }
    	    if(activeTasks != null) {
    	        activeTasks.clear();
    	        activeTasks = null;
    	    }
            instance = null;    	   
	    }
	    
	}
	
	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}
	
	public String path = null;
	private ThreadPoolExecutor executor = null;
	/**
	 * Holds queued requests and also those still running; a request leaves only through remove, a
	 * replacing enqueue or finishRequest, and this object is also the lock for scheduling.
	 */
	ArrayList<ImageRequest> pendingTasks = new ArrayList<ImageRequest>();
	/**
	 * startTask skips any request in this list, and schedule empties it whenever the pool has no
	 * active threads.
	 */
	ArrayList<ImageRequest> activeTasks = new ArrayList<ImageRequest>();
	/**
	 * Set when schedule runs and cleared by finishRequest once the queue is empty.
	 */
	boolean busy = false;
	
	/**
	 * 删除文件
	 * @param file 文件路径
	 */
	static void deleteFile(String file) {
		if (!TextUtils.isEmpty(file)) {
			try {
				File f = new File(file);
				if (f.exists()) {
					f.delete();
				}
			} catch (Exception ex) {
				ThrowableExtension.printStackTrace(ex);
			}
		}
	}
	
	/**
	 * 接受外部地址Cache
	 * @param id
	 * @param bitmap
	 */
	public void put(String id, Bitmap bitmap) {
		if (id != null && bitmap != null && !bitmap.isRecycled()) {
			storeBitmap(id, bitmap);
		}
	}
	
	/**
	 * 删除Cache
	 * @param file
	 */
	public void remove(String file) {
		if (!released && memoryCache != null && file != null) {
			Bitmap cache = getCached(file);
			if (cache != null) {
				synchronized (memoryCache) {
					memoryCache.remove(file);
				}
			} else if (pendingTasks != null) {
				synchronized (pendingTasks) {
					// Walking backwards lets an element be removed by index without shifting the
					// ones still to be visited.
					for (int i = pendingTasks.size() - 1; i >= 0; i--) {
						final ImageRequest request = pendingTasks.get(i);
						String key = request.getPath();
						if (key == null) {
							key = request.getFilePath();
						}
						if (file.equals(key)) {
							pendingTasks.remove(i);
						}
					}
				}
			}
		}
	}
	
	public Bitmap get(String file) {
		// getCached also marks the entry as most recently used, and a recycled hit is reported as
		// null.
		Bitmap bitmap = getCached(file);
		if (bitmap != null && bitmap.isRecycled()) {
			bitmap = null;
		}
		return bitmap;
	}
	
	/**
	 * 加载图片
	 * 
	 * @param context
	 * @param key 		图片 key
	 * @param callback	回调
	 * @return 失败或数据已经加入Cache，返回null表示需要从异步回调获取Bitmap
	 */
	@SuppressLint("HandlerLeak")
	public Bitmap load(Context context, VeInputRes key, BitmapCallback callback, boolean keepCache) {
		if (key == null) {
			if (callback != null) {
				callback.onBitmapLoaded(null, null);
			}
			return null;
		}
		Bitmap bitmap = null;
		String path = key.getFilePath(true, true);
		if (path != null) {
			bitmap = getCached(path);
		}
		if (bitmap == null || bitmap.isRecycled()) {
			final ImageRequest request = new ImageRequest(context, key, callback);
			request.setRetain(keepCache);
			enqueue(request);
		} else {
			if (callback != null) {
				key.getFilePath(false, false);
				callback.onBitmapLoaded(bitmap, key);
			}
		}
		return bitmap;
	}
	
	/**
	 * 加载图片
	 * 
	 * @param context
	 * @param file 		图片 path
	 * @param isFromAsset	是否为assets下的图片
	 * @param callback	回调
	 * @return 失败或数据已经加入Cache
	 */
	public Bitmap loadPath(Context context, String file, boolean isFromAsset, BitmapCallback callback, boolean keepCache) {
		Bitmap bitmap = null;
		if (file != null) {
			bitmap = getCached(file);
			if (bitmap == null || bitmap.isRecycled()) {
				final ImageRequest request = new ImageRequest(context, file, isFromAsset, callback);
				request.setRetain(keepCache);
				enqueue(request);
			} else {
				if (callback != null) {
					callback.onBitmapLoaded(bitmap, null);
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Keyed by the icon path, and the request is always retained and flagged immediate. The
	 * callback is invoked without a null check, so it must be non-null; a null res or a released
	 * cache answers with (null, null) at once.
	 */
	public Bitmap loadResource(Context context, VeInputRes res, BitmapCallback callback) {
		if (res == null || pendingTasks == null) {
			callback.onBitmapLoaded(null, null);
			return null;
		}
		Bitmap bitmap = null;
		String path = res.getIconPath();
		if (path != null) {
			bitmap = getCached(path);
		}
		if (bitmap == null || bitmap.isRecycled()) {
			final ImageRequest request = new ImageRequest(context, res, callback);
			request.setRetain(true);
			request.immediate = true;
			enqueue(request);
		} else {
			res.getFilePath(false, false);
			callback.onBitmapLoaded(bitmap, res);
		}
		return bitmap;
	}
	
	/**
	 * 把Request放入线程排队队列
	 * @param request
	 */
	private void enqueue(ImageRequest request) {
		if (pendingTasks == null) {
			return;
		}
		String filePath = request.getPath();
		if (filePath == null) {
			filePath = request.getFilePath();
			if (filePath == null) {
				return;
			}
		}
		if (!TextUtils.isEmpty(filePath)) {

			synchronized (pendingTasks) {
                // indexOf relies on ImageRequest.equals. An equal request already queued first
                // receives the new callback, and then the remove and add below take it out and put
                // the new request at the tail.
                int index = pendingTasks.indexOf(request);
                if (index >= 0) {
                	final ImageRequest prevRequest = pendingTasks.get(index);
                	if (prevRequest != null && request.getCallback() != null) {
                		prevRequest.setCallback(request.getCallback());
                	}
                }
                pendingTasks.remove(request);
                pendingTasks.add(request);
			}

            // Called outside the lock; schedule takes the lock itself.
            schedule();
		}	
	}
	
	/**
	 * Free slots are the core size minus the active count: with 4 core threads, 1 active and 5
	 * pending, the first 3 queued requests start; with 2 pending, both start. Requests stay in
	 * pendingTasks while they run, so startTask relies on activeTasks to avoid starting one twice.
	 */
	void schedule() {
		busy = true;
		if (executor.getActiveCount() < executor.getCorePoolSize()) {
			final int available = executor.getCorePoolSize() - executor.getActiveCount();
			synchronized (pendingTasks) {
				// With no thread running, nothing can still be active, so leftover entries are
				// cleared and cannot block those requests from being restarted.
				if (executor.getActiveCount() == 0) {
					activeTasks.clear();
				}
				if (pendingTasks.size() < available) {
					for (ImageRequest request : pendingTasks) {
						startTask(request);
					} 
				} else {
					// 只启动available任务
					for (int i=0; i<available && i<pendingTasks.size(); i++) {
						final ImageRequest request = pendingTasks.get(i);
						startTask(request);
					}
				}
			}
		}		
	}
	
	/**
	 * Each task gets its own ResultHandler bound to this cache and the request.
	 */
	private void startTask(final ImageRequest request) {
		if (request == null) {
			return;
		}
		if (!activeTasks.contains(request)) {
			try {
				ResultHandler handler = new ResultHandler(this, request);
				executor.execute(new ImageLoadTask(this, request, handler));					
			} catch (Exception ex) {
				ThrowableExtension.printStackTrace(ex);					
				if (request.getCallback() != null) {
					request.getCallback().onBitmapLoaded(null, null);
				}
			}
		}
	}
	
	/**
	 * Storing the same bitmap object that is already cached does nothing. Otherwise the new bitmap
	 * replaces the entry and the previous one is recycled, so anyone still holding the old bitmap
	 * must not draw it. Once the cache is gone, the incoming bitmap is recycled instead, so the
	 * caller must not use it afterwards.
	 */
	void storeBitmap(final String path, Bitmap bitmap) {
		Bitmap prev = getCached(path);
		if (path != null && (prev == null || prev.isRecycled() || prev !=
				bitmap)) {
			if (bitmap != null) {
				if (memoryCache == null) {
					bitmap.recycle();
				} else {
					synchronized (memoryCache) {
						memoryCache.put(path, bitmap);
					}
					// The prev != bitmap check keeps a bitmap from being recycled just after it
					// was stored, which matters when prev was recycled but is the same object.
					if (prev != null && prev != bitmap) {
						prev.recycle();
						prev = null;
					}
				}
			}
		}	
	}
	
	/**
	 * 获取图片Bitmap
	 * @param path
	 */
	Bitmap getCached(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		if (memoryCache != null) {
			Bitmap bitmap = null;
			synchronized (memoryCache) {
				bitmap = memoryCache.get(path);
				if (bitmap != null) {
					// Taking the entry out and putting it back under the lock keeps a hit at the
					// most-recently-used end.
					memoryCache.remove(path);
					memoryCache.put(path, bitmap);					
				}
			}
			return bitmap;
		}
		return null;
	}
	
	boolean enabled = true;
	int thumbnailSize = 160;
	int maxWidth = 720;
	int maxHeight = 720;
	private int mode = SlideShowConfig.DEFAULT_WIDTH;
	private int quality = 50;
	
	/**
	 * A colour-only item (resType 2) becomes a 2×2 fill. Otherwise the bitmap already cached or
	 * saved at sourcePath (or the icon path) is used as it is. Failing that, the cache is tried
	 * for fullPath, midPath and rawPath in that order, then the same files on disk, then the media
	 * itself. A bitmap from those later steps is scaled to thumbnailSize, cached under the icon
	 * path and, if updateCache is set, also written there as a PNG.
	 */
	Bitmap decodeResource(VeInputRes res, boolean updateCache) {
		Bitmap bitmap = null;
		boolean needRepair = true;
		String borderDir = res.rawPath;
		String filterDir = res.midPath;
		String effectDir = res.fullPath;
		String adjustPath = res.sourcePath;
		if (adjustPath == null) {
			adjustPath = res.getIconPath();
		}
		if (res.resType == 2) {
			// A stale entry under an older sourcePath is evicted before sourcePath is pointed at
			// the icon path.
			if (res.sourcePath != null && !res.getIconPath().equals(res.sourcePath)) {
				if (!BitmapCache.released && memoryCache != null) {
					memoryCache.remove(res.sourcePath);
				}
			}
			// One colour needs no more than 2×2 pixels; consumers scale it up.
			bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(res.backgroundColor);
			res.sourcePath = res.getIconPath();
			storeBitmap(res.sourcePath, bitmap);
		} else {
			if (adjustPath != null) {
				bitmap = getCached(adjustPath);
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						if (!BitmapCache.released && memoryCache != null) {
							memoryCache.remove(adjustPath);
						}
						bitmap = null;
					} else {
						// An intact cached bitmap at sourcePath is returned as it is: needRepair
						// false skips both the rescale and the re-store.
						needRepair = false;
					}
				} 
				if (bitmap == null) {
					try {
						File file = new File(adjustPath);
						if (file.exists()) {
							bitmap = BitmapFactory.decodeFile(adjustPath);
						}
					} catch (Exception ex) {
					}
					if (bitmap != null) {
						if (bitmap.isRecycled()) { 
							bitmap = null;
						} else {
							res.sourcePath = res.getIconPath();
							storeBitmap(res.sourcePath, bitmap);
							// A file at sourcePath is treated as an already finished thumbnail, so
							// it is cached but not rescaled.
							needRepair = false;
						}
					}
				}
			}
			// 先查内存缓存
			boolean recycleBitmap = false;
			if (bitmap == null && effectDir != null) {
				bitmap = getCached(effectDir);
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						if (!BitmapCache.released && memoryCache != null) {
							memoryCache.remove(effectDir);
						}
						bitmap = null;
					}
				} 
			}
			if (bitmap == null && filterDir != null) {
				bitmap = getCached(filterDir);
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						if (!BitmapCache.released && memoryCache != null) {
							memoryCache.remove(filterDir);
						}
						bitmap = null;
					} 
				}
			}
			if (bitmap == null && borderDir != null) {
				bitmap = getCached(borderDir);
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						if (!BitmapCache.released && memoryCache != null) {
							memoryCache.remove(borderDir);
						}
						bitmap = null;
					} 
				}
			}
			// 再从文件解码
			if (bitmap == null && effectDir != null) {
				try {
					File file = new File(effectDir);
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(effectDir);
						recycleBitmap = true;
					}
				} catch (Exception ex) {
				}
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						// The flag is set before the decode result is checked, so it is reset when
						// the result turns out unusable.
						recycleBitmap = false;
						bitmap = null;
					} 
				}
			} 
			if (bitmap == null && filterDir != null) {
				try {
					File file = new File(filterDir);
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(filterDir);
					}
				} catch (Exception ex) {
				}
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						bitmap = null;
					} else {
						recycleBitmap = true;
					}
				}
			} 
			if (bitmap == null && borderDir != null) {
				try {
					File file = new File(borderDir);
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(borderDir);
					}
				} catch (Exception ex) {
				}
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						bitmap = null;
					} else {
						recycleBitmap = true;
					}
				}
			} 
			if (bitmap == null) {
				if (res.resType == 0) {
					// Type 0 is video: the frame at startTime in milliseconds is grabbed from the
					// file named by cacheKey.
					bitmap = extractVideoFrame(res.cacheKey, (int)res.startTime);
				} else {
					// The longer bound is used for both sides, so maxWidth 720 and maxHeight 1280
					// decode to fit inside 1280×1280.
					int size = maxWidth > maxHeight ? maxWidth : maxHeight;
					bitmap = decodeScaled(res.getMediaPath(), res.getMediaRotation(), size);
				}
				if (bitmap != null && bitmap.isRecycled()) {
					bitmap = null;
				}
				recycleBitmap = true;
			}
			// 缩放为缩略图并缓存
			if (bitmap != null && needRepair) {
				// scaleBitmap fits the image inside a thumbnailSize square: a 1280×720 bitmap at
				// size 160 scales by min(0.125, 0.222) = 0.125 and becomes 160×90.
				Bitmap resize = scaleBitmap(bitmap, thumbnailSize);
				// When scaling returns the same object there is nothing to swap, and the original
				// must not be recycled.
				if (resize != bitmap && resize != null && !resize.isRecycled()) {
					if (recycleBitmap) {
						bitmap.recycle();
						bitmap = null;
					}	
					bitmap = resize;
				}
			} 
			if (bitmap != null && needRepair) {
				res.sourcePath = res.getIconPath();
				storeBitmap(res.sourcePath, bitmap);	
				if (updateCache) {
					// recycle is false because the bitmap was just cached and must stay drawable.
					saveBitmap(res.sourcePath, bitmap, false);
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * 返回Bitmap For View(预览用, 不释放)
	 * 
	 * @param context	
	 * @param res		
	 * @return
	 */
	public Bitmap decodeForView(Context context, VeInputRes res) {
		if (res == null || context == null || released) {
			return null;
		}
		Bitmap bitmap = null;
		String bitmapPath = res.rawPath;
		String filterPath = res.getFilePath(false, false);
		String effectPath = res.fullPath;
		String thumbnailPath = res.getFilePath(true, true);
		if (res != null && !released) {
			String cacheKey = res.getFilePath(true, true);
			if (cacheKey != null) {
				bitmap = getCached(cacheKey);
			}
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			return bitmap;
		}
		bitmap = null;
		if (res.resType == 2) {
			// The colour preview is one tenth of the bounds: 720×720 gives 72×72. A height under
			// 10, such as 720×5, gives bh 0, so the width is rescaled to 720·10/5 = 1440 and the
			// height becomes 10.
			int bw = maxWidth / 10;
			int bh = maxHeight / 10;
			if (bh == 0) {
				bw = maxWidth * 10 / maxHeight;
				bh = 10;
			} 
			if (bw == 0) {
				bh = maxHeight * 10 / maxWidth;
				bw = 10;
			}
			if (bw == 0 || bh == 0) {
				bw = bh = 1;
			}
			Bitmap colorMap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(colorMap);
			canvas.drawColor(res.backgroundColor);
			bitmap = colorMap;
		} else if (thumbnailPath.equals(effectPath)) {
			try {
				File file = new File(effectPath);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(effectPath);
				}
			} catch (Exception ex) {
			}
		} else {
			// Otherwise the effect and mid-stage entries are evicted so that stale versions cannot
			// be served later.
			remove(effectPath);
			remove(res.midPath);
		}
		// 没有现成的结果时重新解码，并叠加边框和滤镜
		if (bitmap == null || bitmap.isRecycled()) {
			// The raw file is decoded only when it is also the item's current file; otherwise the
			// media is decoded again at the preview bound.
			if (filterPath.equals(bitmapPath)) {
				try {
					File file = new File(bitmapPath);
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(bitmapPath);
					}
				} catch (Exception ex) {
				}
			}
			if (bitmap == null || bitmap.isRecycled()) {
				if (res.resType == 0) {
					bitmap = extractVideoFrame(res.cacheKey, (int)res.startTime);
				} else {
					bitmap = decodeScaled(res.getMediaPath(), res.getMediaRotation(), maxWidth > maxHeight ? maxWidth : maxHeight);
				}
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				Bitmap border = applyBorder(context, bitmap, res, maxWidth, maxHeight);
				if (border != null && !border.isRecycled() && border != bitmap) {
					// The border step returned a new bitmap, so the intermediate one is recycled
					// here; applyBorder never recycles its input.
					bitmap.recycle();
					bitmap = border;
				}
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				Bitmap filterBitmap = applyFilter(context, bitmap, res);
				if (filterBitmap != null && !filterBitmap.isRecycled() && filterBitmap != bitmap) {
					bitmap.recycle();
					bitmap = filterBitmap;
				}
			}
		}
		return bitmap;
	}

	/**
	 * Theme effects build their filter from the effect's own file, while other items use the
	 * built-in filter for their type. The input is returned when no filter applies or the result
	 * is null or recycled, and it is never recycled here, which is left to the caller.
	 */
	public static Bitmap applyFilter(Context context, Bitmap bitmap, VeInputRes res) {
		if (bitmap == null || bitmap.isRecycled() || res == null || context == null) {
			return bitmap;
		}
		FilteredResItem filterRes = res.filter; 
		 final long start = System.currentTimeMillis();
		 if (filterRes != null && filterRes.getFilterType() != GPUFilterType.NOFILTER) {
			 Bitmap filterBitmap = null;
			 if (filterRes instanceof ThemeEffectRes) {
				 filterBitmap = BitmapFilters.applyFilterTo(bitmap, BitmapFilters.createFilter(context, res.filter.getFilterType(), BitmapDecoder.decodeExternalFile(res.filter.getFilePath())));
			 } else {
				 filterBitmap = BitmapFilters.filterBitmap(context, bitmap, filterRes.getFilterType());
			 }
			if(filterBitmap!=null&&!filterBitmap.isRecycled()){
				bitmap=filterBitmap;
			}
		 }
		 final long end = System.currentTimeMillis();
		return bitmap;
	}

	/**
	 * Empty paths give null. Note the argument order differs from decodeAndScale, which takes the
	 * size before the degree.
	 */
	public static Bitmap decodeScaled(String path, int degree, int size) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		Bitmap bitmap = decodeAndScale(path, size, degree);
		return bitmap;
	}
	
	/**
	 * 
	 * @param path
	 * @param size
	 * @param degree
	 * @return
	 */
	private static Bitmap decodeAndScale(String path, int size, int degree) {
		Bitmap dst = null;
		Bitmap bitmap = decodeSampled(path, size, size);
		if (bitmap != null && !bitmap.isRecycled()) {
			int bmpWidth = bitmap.getWidth();  
	        int bmpHeight = bitmap.getHeight();  
	        float scaleWidth = ((float) size) / bmpWidth;   
	        float scaleHeight = ((float) size) / bmpHeight; 
	        scaleWidth = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
	        scaleHeight = scaleWidth;
	        Matrix matrix = new Matrix();
	        matrix.postScale(scaleWidth, scaleHeight);
	        if (degree != 0) {
	        	matrix.postRotate(degree);
	        }
			// Passing true filters while scaling. The rotation is applied after the scale, so the
			// output size already reflects swapped sides.
			dst = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true); 
			if (bitmap != dst && bitmap != null && !bitmap.isRecycled()){
				bitmap.recycle();
				bitmap = null;
			}
		}
		return dst;	
	}
	

	/**
	 * @param bitmap
	 * @param size
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
		int bmpWidth = bitmap.getWidth();  
        int bmpHeight = bitmap.getHeight();  
        float scaleWidth = ((float) size) / bmpWidth;   
        float scaleHeight = ((float) size) / bmpHeight; 
        scaleWidth = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
        scaleHeight = scaleWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
		Bitmap dst = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true); 
		return dst;	
	}
	/**
	 * read a bitmap
	 * @param path file path
	 * @param reqWidth target width
	 * @param reqHeight target height
	 * @return scaled bitmap
	 */
	private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
	    // The first pass reads only the dimensions, so the sample size can be chosen before any
	    // pixel memory is allocated.
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(path, options);
	    options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
	    
	    options.inJustDecodeBounds = false;
	    options.inPurgeable = true;
	    options.inInputShareable = true;
	    
	    return BitmapFactory.decodeFile(path, options);  
	}
	/**
	 * 计算收缩系数
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private static int calculateSampleSize(BitmapFactory.Options options,
	        int reqWidth, int reqHeight) {
	    // Raw height and width of image  
	    final int height = options.outHeight;  //输入bitmap的实际高  
	    final int width = options.outWidth;    //输入bitmap的实际宽  
	    int inSampleSize = 1;  
	    if (height > reqHeight || width > reqWidth) {  
	       final int heightRatio = Math.round((float) height / (float) reqHeight);  
	       final int widthRatio = Math.round((float) width / (float) reqWidth); 
	       // Choose the largest ratio as inSampleSize value.  
	       inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio; 
	    }  
	    return inSampleSize; 
	}
	
	/**
	 * 将边框叠加到图片
	 * @param context
	 * @param src
	 * @param res
	 * @param screenWidth
	 * @param screenHeight
	 * @return
	 */
	public static Bitmap applyBorder(Context context, Bitmap src, VeInputRes res, int screenWidth, int screenHeight) {
			if (src == null || src.isRecycled() || res == null || screenWidth < 10 || screenHeight < 10) {
				return src;
			}
			final VepBorderRes borderRes = res.border;
			Bitmap border = src;
			if (borderRes != null && context != null) {
				Bitmap BorderBmp = null;
				if (borderRes.getBorderType() != null && borderRes.getBorderType() == VepBorderRes.BorderType.IMAGE) {
					BorderBmp = borderRes.getBitmap();
				} else {
					BorderBmp = VepBorderBitmaps.composeBorder(context, src.getWidth(), src.getHeight(), borderRes);
				}
				Matrix matrix = new Matrix();
				matrix.postScale((float)src.getWidth() / (float)BorderBmp.getWidth(), (float)src.getHeight() / (float)BorderBmp.getHeight());
				Bitmap borderBMP = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(borderBMP);
				// The border is stretched to the photo's size, then the photo is drawn with
				// DST_ATOP: the border stays on top where it is opaque, the photo shows through
				// its transparent areas, and the result takes the photo's alpha.
				canvas.drawBitmap(BorderBmp, matrix, null);
				if (BorderBmp != null && !BorderBmp.isRecycled()) {
					BorderBmp.recycle();
				}
			
				Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
				Paint srcPaint = new Paint();
				srcPaint.setAntiAlias(true);
				srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP ));
				canvas.drawBitmap(src, null, srcRect, srcPaint);
				border = borderBMP;
			}
			
			// GPU 处理逻辑
			int w = border.getWidth();
			int h = border.getHeight();
			// The rotation is brought into 0..359, so -90 becomes 270. At 90 or 270 the sides
			// swap: a 1280×720 image gives an aspect ratio of 0.5625.
			int rotation = res.rotation3;
			while (rotation < 0) {
				rotation +=360;
			}
			rotation %= 360;
			float aspectRatio;
			if (rotation == 90 || rotation == 270) {
				aspectRatio = h * 1.0f / w;
			} else {
				aspectRatio = w * 1.0f / h;
			}
			// 90 与 270 互换
			if (rotation == 90) {
				rotation = 270;
			} else if (rotation == 270) {
				rotation = 90;
			}
			// Fits the image inside the screen: on 720×720, aspect 0.5625 gives 405×720 and aspect
			// 1.778 gives 720×405.
			float screenAspectRatio = screenWidth * 1.0f / screenHeight;
			int outputWidth = 0; 
			int outputHeight = 0;
			if (aspectRatio <= screenAspectRatio) {
				outputWidth = (int)(aspectRatio * screenHeight);
				outputHeight = screenHeight;
			} else {
				outputWidth = screenWidth;
				outputHeight = (int)(screenWidth / aspectRatio); 
			}
			// The blur radius comes from res.alpha, and values of zero or below become 1.
			final int radius = res.alpha > 0 ? res.alpha : 1;
			int mode = res.fitMode;
			float[] outputRect = new float[4];
			// For modes above 2, outputRect holds the image's box in normalized units. On 720×720
			// with a 720×405 image, top is (720−405+2)/2/720 ≈ 0.220 and bottom ≈ 0.780. Above
			// mode 3, the horizontal edges are divided by screenHeight, so the right edge is
			// screenWidth/screenHeight minus the left edge.
			if (mode > 2) {
				outputRect[0] = 0;
				outputRect[1] = 0;
				if (screenHeight != outputHeight) {
					outputRect[1] = ((screenHeight - outputHeight + 2)) * 1.0f / 2 / screenHeight;
				}
				outputRect[3] = 1 - outputRect[1];
				if (res.fitMode > 3) {
					if (screenWidth != outputWidth) {
						outputRect[0] = ((screenWidth - outputWidth + 2)) * 1.0f / 2 / screenHeight;
					}
					outputRect[2] = screenWidth * 1.0f / screenHeight - outputRect[0];
				} else {
					if (screenWidth != outputWidth) {
						outputRect[0] = ((screenWidth - outputWidth + 2)) * 1.0f / 2 / screenWidth;
					}
					outputRect[2] = 1 - outputRect[0];
				}
			}
			// A plain pass-through filter; in blur mode it runs first in the group, followed by
			// the blur and the FramedBlendFilter, both given the same crop box.
			GpuFilter filter = new GpuFilter();
			Bitmap dst = null;
			// Mode 1 letterboxes in res.backgroundColor, mode 2 crops on black, and modes 3, 4 and 5 can
			// fill the margins with a blur. Any other mode leaves the bordered image as it is.
			switch (mode) {
			case 3:
				if (res.blurBackground) {
					FilterGroup group = new FilterGroup(new ArrayList<GpuFilter>());
					group.ifNeedInit();
					final CropGaussianBlur blur = CropGaussianBlur.create(radius);
					final FramedBlendFilter extractor = FramedBlendFilter.create(radius);
					blur.boostBlur();
					blur.setCropRect(outputRect[0], outputRect[1], outputRect[2], outputRect[3]);
					extractor.boostBlur();
					extractor.setCropRect(outputRect[0], outputRect[1], outputRect[2], outputRect[3]);
					group.addFilter(filter);
					group.addFilter(blur);
					group.addFilter(extractor);
					dst = applyGpuFilter(border, group, screenWidth, screenHeight, ScaleMode.CENTER_INSIDE, rotation, res.flipHorizontal, res.flipVertical, Color.BLACK);
				} else {
					dst = applyGpuFilter(border, filter, screenWidth, screenHeight, ScaleMode.CENTER_INSIDE, rotation, res.flipHorizontal, res.flipVertical, res.backgroundColor);
				}
				break;
			case 4:
			case 5:
				if (res.blurBackground) {
					FilterGroup group = new FilterGroup(new ArrayList<GpuFilter>());
					group.ifNeedInit();
					final AspectCropGaussianBlur blur = AspectCropGaussianBlur.create(radius);
					final FramedBlendFilter extractor = FramedBlendFilter.create(radius);
					blur.boostBlur();
					blur.setCropRect(outputRect[0], outputRect[1], outputRect[2], outputRect[3]);
					extractor.boostBlur();
					extractor.setCropRect(outputRect[0], outputRect[1], outputRect[2], outputRect[3]);
					group.addFilter(filter);
					group.addFilter(blur);
					group.addFilter(extractor);
					dst = applyGpuFilter(border, group, screenWidth, screenHeight, ScaleMode.CENTER_INSIDE, rotation, res.flipHorizontal, res.flipVertical, Color.BLACK);
				} else {
					dst = applyGpuFilter(border, filter, screenWidth, screenHeight, ScaleMode.CENTER_INSIDE, rotation, res.flipHorizontal, res.flipVertical, res.backgroundColor);
				}
				break;
			case 1:
				dst = applyGpuFilter(border, filter, screenWidth, screenHeight, ScaleMode.CENTER_INSIDE, rotation, res.flipHorizontal, res.flipVertical, res.backgroundColor);
				break;
			case 2:
				dst = applyGpuFilter(border, filter, screenWidth, screenHeight, ScaleMode.CENTER_CROP, rotation, res.flipHorizontal, res.flipVertical, Color.BLACK);
				break;
			default:
				break;
			}
			// When the GPU pass produced a new bitmap, the bordered intermediate is recycled
			// unless it is src, which belongs to the caller.
			if (dst != null && !dst.isRecycled() && dst != border) {
				if (border != src) {
					border.recycle();
					border = null;
				}
				border = dst;
			}
			return border;
	}
	
	/**
	 * 调用GPU完成处理逻辑
	 * 
	 * @param src 输入图片
	 * @param filter 要应用的filter
	 * @param outputWidth 输出宽
	 * @param outputHeight 输出高
	 * @param scaleMode 缩放方式
	 * @param rotation 旋转角度
	 * @param canFlipHorizontal 水平翻转
	 * @param canFlipVertical 垂直翻转
	 * @param backgroudColor 背景色
	 * @return 处理后的图片，失败时返回输入图片
	 */
	private static Bitmap applyGpuFilter(Bitmap src, GpuFilter filter,
			int outputWidth, int outputHeight, ScaleMode scaleMode, int rotation, boolean canFlipHorizontal, boolean canFlipVertical, int backgroudColor) {
		if (src == null || src.isRecycled()) {
			return src;
		}
		GPUVideoRenderer gpuRenderer = null;
		PixelBuffer offRenderer = null;
		Bitmap ret = null;
		try {
			gpuRenderer = new GPUVideoRenderer(null, filter, src.getWidth(), src.getHeight(), outputWidth, outputHeight);
			// Colour channels become 0..1 floats with alpha forced to 1: 0xFF336699 gives 0.2,
			// 0.4, 0.6.
			gpuRenderer.setBackgroundColor(Color.red(backgroudColor) * 1.0f / 255, Color.green(backgroudColor) * 1.0f / 255, Color.blue(backgroudColor) * 1.0f / 255, 1.0f);
			gpuRenderer.setBitmapMode(true);
			gpuRenderer.setImageBitmap(src);
			gpuRenderer.setScaleType(scaleMode);
			Rotation rot = Rotation.NORMAL;
			if (rotation == 90) {
				rot = Rotation.ROTATION_90;
			} else if (rotation == 180) {
				rot = Rotation.ROTATION_180;
			} else if (rotation == 270) {
				rot = Rotation.ROTATION_270;
			}
			// The vertical flip flag is passed negated.
			gpuRenderer.setRotation(rot, canFlipHorizontal, !(canFlipVertical));
			offRenderer = new PixelBuffer(outputWidth, outputHeight);
			offRenderer.setRenderer(gpuRenderer);
			ret = offRenderer.getBitmap();
			gpuRenderer.destroy();
			offRenderer.destroy();
			gpuRenderer = null;
			offRenderer = null;
			filter.destroy();
			src = ret;
		} catch (Exception ex) {
			try {
				filter.destroy();
				if (gpuRenderer != null) {
					gpuRenderer.destroy();
				}
				if (offRenderer != null) {
					offRenderer.destroy();
				}
				if (ret != null) {
					src = ret;
				}
			} catch (Throwable e) {
			}
		} catch (Throwable e) {
			try {
				filter.destroy();
				if (gpuRenderer != null) {
					gpuRenderer.destroy();
				}
				if (offRenderer != null) {
					offRenderer.destroy();
				}
			} catch (Throwable ex) {
			}
			if (ret != null) {
				src = ret;
			}
	    }
		return src;		
	}

	/**
	 * 取得视频桢图片
	 * 
	 * @param videoPath	文件名
	 * @param frameTime 时刻，毫秒
	 * @return Bitmap
	 */
	public static Bitmap extractVideoFrame(String videoPath, int frameTime) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = null;
		try {
			if (videoPath != null) {
				retriever = new MediaMetadataRetriever();
				retriever.setDataSource(videoPath);
				String time = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				int duration = 0;
				if (time != null) {
					duration = Integer.parseInt(time);
				}
				if (duration > 0) {
					String roatation = retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
					if (roatation != null) {
						Integer.parseInt(roatation);
					}
					if (frameTime < 0) {
						frameTime = 0;
					} else if (frameTime > duration) {
						frameTime = duration;
					}
					bitmap = retriever.getFrameAtTime(frameTime * 1000L,
							MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (retriever != null) {
				try {
					retriever.release();
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * 把Bitmap存入到文件(不需要整个流程都recycle)
	 * 
	 * @param path 图片输出路径
	 * @param b Bitmap b
	 * @param recycle 是否回收
	 */
	public static void saveBitmap(String path, Bitmap b, boolean recycle) {
		if (TextUtils.isEmpty(path) || b == null || b.isRecycled()) {
			return;
		}
		String outputDir = path.substring(0, path.lastIndexOf(File.separator));
		try {
			File file = new File(outputDir);
			if (!file.exists()) {
				file.mkdirs();
			} else {
				file = new File(path);
				if (file.exists()) {
					file.delete();
				}
			}
		} catch (Exception ex) {
		}
		try {
			if (b == null || b.isRecycled()) {
				return;
			}
			ByteArrayOutputStream array = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 100, array);
			byte[] bytes = array.toByteArray();
			int length = bytes.length;
			FileOutputStream fos = new FileOutputStream(path);
			try {
				fos.write(bytes, 0, length);
			} finally {
				fos.close();
			}
			array.close();
			if (recycle) {
				b.recycle();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	/**
	 * 请求完成后移出队列，并继续调度剩余请求
	 * @param request
	 */
	void finishRequest(ImageRequest request) {
		if (request != null && pendingTasks != null) {
			synchronized (pendingTasks) {
				if (request != null) {
					pendingTasks.remove(request);
				}
				if (pendingTasks.size() > 0) {
					schedule();
				} else {
					busy = false;
				}
			}
		}
	}
}
