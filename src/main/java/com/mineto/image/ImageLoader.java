package com.mineto.image;

import android.content.Context;

public class ImageLoader {
    private final Context context;
    private static volatile ImageLoader instance;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The first caller's application context is kept and reused. Context arguments on later calls are
     * ignored.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized(ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public ImageRequest request(String url) {
        return new ImageRequest(this.context, url);
    }
}
