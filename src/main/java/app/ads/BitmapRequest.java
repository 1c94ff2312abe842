package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Holds its target weakly, so a pending load does not keep a view or callback alive.
 */
abstract class BitmapRequest<T> {
    final Dispatcher dispatcher;
    final ImageRequest data;
    final WeakReference<T> targetRef;
    final int resourceId;
    final int targetWidth;
    final int targetHeight;
    final boolean skipMemoryCache;
    final Drawable errorDrawable;
    final String key;
    final Object tag;
    boolean completed;
    boolean cancelled;

    /**
     * Carries its request so that, once the target is collected, the reference polled from the
     * dispatcher's queue leads back to this request.
     */
    static class TargetReference<M> extends WeakReference<M> {
        final BitmapRequest request;

        public TargetReference(BitmapRequest request, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.request = request;
        }
    }

    BitmapRequest(Dispatcher dispatcher, T target, ImageRequest data, int resourceId, int targetWidth, int targetHeight, Drawable errorDrawable, String key, Object tag, boolean skipMemoryCache) {
        this.dispatcher = dispatcher;
        this.data = data;
        // A null target gets no reference, and getTarget then returns null.
        this.targetRef = target == null ? null : new TargetReference<T>(this, target, dispatcher.referenceQueue);
        this.resourceId = resourceId;
        this.targetWidth = targetWidth;
        this.skipMemoryCache = skipMemoryCache;
        this.targetHeight = targetHeight;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // Without a tag the request tags itself, so getTag never returns null.
        this.tag = tag != null ? tag : this;
    }

    void cancel() {
        cancelled = true;
    }

    ImageRequest getData() {
        return data;
    }

    T getTarget() {
        return targetRef == null ? null : targetRef.get();
    }

    String getKey() {
        return key;
    }

    boolean isCancelled() {
        return cancelled;
    }

    boolean isCompleted() {
        return completed;
    }

    abstract void complete(Bitmap result, Dispatcher.LoadedFrom from);

    abstract void fail();

    int getResourceId() {
        return resourceId;
    }

    int getTargetWidth() {
        return targetWidth;
    }

    Dispatcher getDispatcher() {
        return dispatcher;
    }

    Dispatcher.Priority getPriority() {
        return data.priority;
    }

    Object getTag() {
        return tag;
    }

}
