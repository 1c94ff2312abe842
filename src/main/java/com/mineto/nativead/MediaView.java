package com.mineto.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mineto.image.ImageLoader;
import com.mineto.nativead.bean.NativeCreative;
import com.mineto.url.UrlBuilder;

/** Shows a native ad's main image. */
public class MediaView extends FrameLayout {
    private final ImageView imageView;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNativeCreative(NativeCreative creative) {
        if (creative != null) {
            ImageLoader.getInstance(getContext()).request(UrlBuilder.toSchemeUrl(creative.getImageUrl())).display(imageView);
        }
    }
}
