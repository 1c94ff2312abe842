/*
 * Worker-thread job for an image not yet cached: downloads it to a new file in the cache
 * directory, records that path under the cache key, decodes it and posts the bitmap back through
 * the loader's handler.
 */
package org.dorvatia.lib.slideshow.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.dorvatia.lib.utils.Prefs;

import java.util.UUID;

final class DownloadTask implements Runnable {
    final ImageLoader loader;
    final String url;
    final Context context;
    final String cacheKey;
    final ImageLoadListener listener;

    DownloadTask(ImageLoader loader, String url, Context context, String cacheKey, ImageLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.context = context;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    public final void run() {
        // A random UUID name keeps concurrent downloads, even of the same URL, from writing to one
        // file.
        String fileName = UUID.randomUUID().toString();
        String targetPath = ImageLoader.getCacheDirectory() + "/" + fileName;

        try {
            ImageLoader.downloadToFile(this.url, targetPath);
            // The path is stored only after the download returns normally, so a failed download
            // leaves no cache entry and a later loadImage downloads again.
            Prefs.putPreference(this.context, ImageLoader.tag, this.cacheKey, targetPath);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = 2;
            option.inPurgeable = true;
            option.inInputShareable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(targetPath, option);
            this.loader.handler.post(new DownloadResultDelivery(this, bitmap));
        } catch (Exception e) {
            if(this.listener != null) {
                final ImageLoadListener failed = this.listener;
                this.loader.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        failed.onFailure();
                    }
                });
            }
        }
    }
}
