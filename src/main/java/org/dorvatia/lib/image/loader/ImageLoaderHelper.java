package org.dorvatia.lib.image.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared photo scan: start() reads the media store on a worker thread and hands the result
 * to the callback on the UI thread. stop() ends it; init() is needed again before the next scan.
 */
public final class ImageLoaderHelper {

	private static ImageLoaderHelper instance;

	private final Context context;
	private final ImageLoaderOptions options;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private ImageLoadCallback callback;

	private ImageLoaderHelper(Context context, ImageLoaderOptions options) {
		this.context = context.getApplicationContext();
		this.options = options;
	}

	public static synchronized void init(Context context, ImageLoaderOptions options) {
		stop();
		instance = new ImageLoaderHelper(context, options);
	}

	public static synchronized ImageLoaderHelper getInstance() {
		return instance;
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.executor.shutdown();
			instance = null;
		}
	}

	public void setCallback(ImageLoadCallback callback) {
		this.callback = callback;
	}

	public void start() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final ImageLoader loader = options.scan(context);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onLoaded(loader);
						}
					}
				});
			}
		});
	}
}
