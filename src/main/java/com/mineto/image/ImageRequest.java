/*
 * Loads one image URL for an optional ImageView and callback. display stores the view in a
 * SoftReference and queues this task; doInBackground tries a PNG in the cache directory and, on a
 * miss, queues LoadServerTask, which downloads, saves and shows the image. Showing always goes
 * through ThreadUtils.post as an ImageDisplayRunnable, while onSuccess is called from the worker
 * thread.
 */
package com.mineto.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mineto.thread.BackgroundTask;
import com.mineto.thread.ThreadUtils;
import com.mineto.internal.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageRequest extends BackgroundTask {
    private final Context context;
    private final String url;
    private File cacheFile;
    SoftReference<ImageView> imageView;
    ImageCallback callback;

    public ImageRequest(Context context, String url) {
        this.context = context;
        if (!TextUtils.isEmpty(url)) {
            // Named after the URL's hash code, so the same URL maps to the same file across
            // requests; an empty URL gets no file, and doInBackground stops before using it.
            this.cacheFile = new File(context.getCacheDir(), String.format("%d.png", url.hashCode()));
        }

        this.url = url;
    }

    void showBitmap(Bitmap bitmap) {
        ThreadUtils.post(new ImageDisplayRunnable(this, bitmap));
    }

    private void saveToCache(Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(this.cacheFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            Logger.debugThrowable(e);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                    Logger.debugThrowable(closeError);
                }
            }
            // A failed write deletes the file so that loadFromCache does not later pick up a
            // partial PNG.
            this.cacheFile.delete();
        }

    }

    final Bitmap downloadBitmap() {
        InputStream is = null;
        Bitmap bitmap = null;
        Logger.debug("load image by server");

        try {
            HttpURLConnection urlConnection = (HttpURLConnection)(new URL(this.url)).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(8000);
            urlConnection.setReadTimeout(8000);
            // Only a 200 response is decoded; any other code returns null without touching the
            // cache, and any Throwable, decode errors included, also returns null.
            if (urlConnection.getResponseCode() == 200) {
                is = urlConnection.getInputStream();
                // decodeStream gives null for data it cannot decode, and then nothing is written
                // to the cache.
                bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    this.saveToCache(bitmap);
                }
            }
        } catch (Throwable t) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException closeError) {
                    Logger.debugThrowable(closeError);
                }
            }

            return null;
        }

        if (is != null) {
            try {
                is.close();
            } catch (IOException closeError) {
                Logger.debugThrowable(closeError);
            }
        }

        return bitmap;
    }

    private Bitmap loadFromCache() {
        Bitmap bitmap = null;

        try {
            // A missing or undecodable file yields null, as does running out of memory, and null
            // sends doInBackground to the network.
            bitmap = BitmapFactory.decodeFile(this.cacheFile.getAbsolutePath());
        } catch (OutOfMemoryError error) {
            Logger.debugThrowable(error);
        }

        return bitmap;
    }

    @Override
    protected void doInBackground() {
        if (TextUtils.isEmpty(this.url)) {
            if (this.callback != null) {
                this.callback.onFailure();
            }

        } else {
            Bitmap bitmap = this.loadFromCache();
            if (bitmap == null) {
                // The download runs as a separate queued task, so this task ends before the image
                // arrives.
                ThreadUtils.execute(new LoadServerTask(this));
            } else {
                Logger.debug("load image by cache");
                this.showBitmap(bitmap);
                if (this.callback != null) {
                    this.callback.onSuccess(bitmap);
                }
            }

        }
    }

    public void display(ImageView imageView) {
        this.display(imageView, (ImageCallback)null);
    }

    public void display(ImageView imageView, ImageCallback callback) {
        this.callback = callback;
        // Held softly, so the request does not keep the view alive; if it is gone by display time
        // the callback gets onFailure.
        this.imageView = new SoftReference(imageView);
        ThreadUtils.execute(this);
    }

    @Override
    protected void onError(Throwable e) {
        if (this.callback != null) {
            this.callback.onFailure();
        }

    }

    @Override
    protected void onFinish() {
    }
}
