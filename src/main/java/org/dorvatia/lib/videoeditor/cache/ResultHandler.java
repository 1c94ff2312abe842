/*
 * Delivers a load result on the thread whose looper this handler was created on. finishRequest is
 * told first, and then the request's callback receives the bitmap from msg.obj, plus the input
 * resource for input requests.
 */
package org.dorvatia.lib.videoeditor.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ResultHandler extends Handler
{
    /**
     * Held softly, so a pending message doesn't keep the cache reachable; if the cache has been
     * collected, finishRequest is skipped but the callback still runs.
     */
    private final SoftReference<BitmapCache> cacheRef;
    private ImageRequest request;
    
    public ResultHandler(BitmapCache bitmapCache, ImageRequest request)
    {
        this.cacheRef = new SoftReference<BitmapCache>(bitmapCache);
        this.request = request;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        if (this.request == null) {
            return;
        }
        
        BitmapCache bitmapCache = this.cacheRef.get();
        if (bitmapCache != null) {
            bitmapCache.finishRequest(this.request);
        }
        
        if (this.request.getCallback() == null) {
            return;
        }
        
        VeInputRes mediaItem = this.request.getInput();
        if (mediaItem != null)
        {
            BitmapCallback callback = this.request.getCallback();
            Bitmap bitmap = (Bitmap)msg.obj;
            VeInputRes request = this.request.getInput();
            mediaItem.getFilePath(false, false);
            
            callback.onBitmapLoaded(bitmap, request);
        }
        else
        {
            this.request.getCallback().onBitmapLoaded((Bitmap)msg.obj, null);
        }
    }
}
