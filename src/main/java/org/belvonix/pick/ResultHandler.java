/*
 * Runs on the Looper of the thread that created it and delivers one request's thumbnail. It first
 * lets the loader drop the request from the queue and dispatch more work. It then calls the
 * request's callback with the bitmap from msg.obj and an id prefixed "V" for video or "I"
 * otherwise, or the bare id when there is no media item.
 */
package org.belvonix.pick;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;

final class ResultHandler extends Handler {


        public ResultHandler(ThumbnailLoader loader,ResRequest req) {
           // The loader is held weakly so that a pending message does not keep it alive.
           this.loaderRef = new WeakReference<ThumbnailLoader>(loader);
            this.request = req;
        }

        private final WeakReference<ThumbnailLoader> loaderRef;
    	 private ResRequest request;

        @Override
        public final void handleMessage(Message msg) {
            if (request == null)
                return;
            ThumbnailLoader loader = this.loaderRef.get();
            if (loader != null)
                ThumbnailLoader.finishRequest(loader,request);
            VepMediaItemRes mediaItem = request.getMediaItem();
            if (mediaItem != null)
                if (mediaItem instanceof VepVideoMediaItem)
                    request.getCallback().onImageLoaded((Bitmap)msg.obj, "V" + request.getImageId());
                else
                    request.getCallback().onImageLoaded((Bitmap)msg.obj, "I" + request.getImageId());
            else
                request.getCallback().onImageLoaded((Bitmap)msg.obj, request.getImageId());
        }
    }
