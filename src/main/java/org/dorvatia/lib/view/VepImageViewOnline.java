package org.dorvatia.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that shows a picture fetched from a URL; the download runs off the UI thread and
 * the bitmap reaches the view through an OnlineImageBitmapCallback.
 */
public class VepImageViewOnline extends ImageView {

    Bitmap bitmap;
    private boolean loading;
    private String imageUrl;

    public VepImageViewOnline(Context context) {
        super(context);
    }

    public VepImageViewOnline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImageUrl(final String url) {
        imageUrl = url;
        loading = true;
        final OnlineImageBitmapCallback callback = new OnlineImageBitmapCallback(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try (InputStream in = new URL(url).openStream()) {
                    result = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = result;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A later setImageUrl wins; a failed download only ends the loading state.
                        if (!url.equals(imageUrl)) {
                            return;
                        }
                        if (loaded != null) {
                            callback.onBitmapReady(loaded);
                        } else {
                            stopLoading();
                        }
                    }
                });
            }
        }).start();
    }

    public final void stopLoading() {
        loading = false;
    }
}
