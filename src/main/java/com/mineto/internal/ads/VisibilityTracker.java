package com.mineto.internal.ads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Watches tracked views on the main thread every 100 ms and tells the listener which are on screen
 * (at least half shown) and which are not.
 */
public class VisibilityTracker {
    private static final long CHECK_INTERVAL_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, Object> views = new LinkedHashMap<>();
    private Listener listener;
    private boolean destroyed;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkViews();
        }
    };

    public interface Listener<T> {
        void onVisibilityChanged(Map<View, T> visibleViews, Map<View, T> invisibleViews);

        void onAdResult(Result<Object> result);
    }

    /** The outcome of tracking one ad. */
    public static class Result<T> {
        private final T data;

        public Result(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public VisibilityTracker(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void track(View view, Object data) {
        destroyed = false;
        views.put(view, data);
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    public void untrack(View view) {
        views.remove(view);
    }

    /** The identity of the listener that tracks views, as System.identityHashCode gives it. */
    public int getOwnerId(View view) {
        return views.containsKey(view) ? System.identityHashCode(listener) : 0;
    }

    public void clear() {
        views.clear();
        handler.removeCallbacks(check);
    }

    public void destroy() {
        clear();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @SuppressWarnings("unchecked")
    private void checkViews() {
        Map<View, Object> visible = new HashMap<>();
        Map<View, Object> invisible = new HashMap<>();
        Rect rect = new Rect();
        for (Map.Entry<View, Object> entry : views.entrySet()) {
            View view = entry.getKey();
            long area = (long) view.getWidth() * view.getHeight();
            boolean shown = view.isShown() && area > 0 && view.getGlobalVisibleRect(rect)
                    && (long) rect.width() * rect.height() * 2 >= area;
            (shown ? visible : invisible).put(view, entry.getValue());
        }
        if (listener != null && !views.isEmpty()) {
            listener.onVisibilityChanged(visible, invisible);
        }
        if (!views.isEmpty()) {
            handler.postDelayed(check, CHECK_INTERVAL_MS);
        }
    }
}
