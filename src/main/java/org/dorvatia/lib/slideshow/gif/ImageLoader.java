/*
 * Loads images by URL with a disk cache: loadImage looks up a saved file path in preferences and
 * queues either a decode of that file or a download on the shared thread pool. downloadToFile
 * streams the HTTP body to disk for DownloadTask, and getCacheDirectory supplies the folder.
 */
package org.dorvatia.lib.slideshow.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import org.dorvatia.lib.utils.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton. Five worker threads run downloads and decodes, and results, failures
 * included, are posted back through handler.
 */
public final class ImageLoader {
    /**
     * Preferences name holding the cache-key to file-path entries.
     */
    static String tag = "AsyncImageLoader";
    /**
     * Cache keys are this prefix plus the URL, e.g. URL u gives key cache_u.
     */
    static String cachePrefix = "cache_";
    private static ImageLoader instance;
    private ExecutorService executor;
    final Handler handler;

    private ImageLoader() {
        this.executor = Executors.newFixedThreadPool(5);
        // The handler binds to the looper of the thread that first calls getInstance, so that
        // thread needs one; every callback runs there.
        this.handler = new Handler();
    }

    public static synchronized ImageLoader getInstance() {
        if(instance == null) {
            instance = new ImageLoader();
        }

        return instance;
    }

    /**
     * Hidden .tmp folder in external storage; mkdir creates only that last level. File drops the
     * trailing slash, so DownloadTask adds its own separator.
     */
    public static String getCacheDirectory() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmp/");
        if(!file.exists()) {
            file.mkdir();
        }

        return file.getAbsolutePath();
    }

    /**
     * Always returns null; the bitmap arrives later through listener. No cache entry sends the URL
     * to DownloadTask, an entry sends the stored path to DecodeTask.
     */
    public final Bitmap loadImage(Context context, String url, ImageLoadListener listener) {
        String cacheKey = cachePrefix + url;
        String filePath = Prefs.getPreference(context, tag, cacheKey);
        if(filePath == null) {
            this.executor.submit(new DownloadTask(this, url, context, cacheKey, listener));
        } else {
            this.executor.submit(new DecodeTask(this, filePath, listener));
        }

        return null;
    }

    public static void downloadToFile(String url, String targetPath) throws IOException {
        HttpURLConnection con = (HttpURLConnection)(new URL(url)).openConnection();
        // Limits connecting to 5 seconds; no read timeout is set here.
        con.setConnectTimeout(5000);
        con.setRequestMethod("GET");
        con.setDoInput(true);

        try {
            // Only status 200 is saved; any other code is thrown with the code as its message.
            if(con.getResponseCode() == 200) {
                int fileSize = con.getContentLength();
                InputStream inputStream = con.getInputStream();
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(targetPath);
                    try {
                        byte[] buffer = new byte[4096];

                        int len;
                        while((len = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, len);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            } else {
                throw new RuntimeException(String.valueOf(con.getResponseCode()));
            }
        } catch (Exception e) {
            // Prints the trace, then rethrows so DownloadTask reports the failure.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            throw e;
        } finally {
            con.disconnect();
        }
    }
}
