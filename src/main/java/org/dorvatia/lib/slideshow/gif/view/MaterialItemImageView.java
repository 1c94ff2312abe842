/*
 * Image view for grid items that sizes its height to its drawable's aspect ratio. It can be filled
 * from a URL through ImageLoader or from a local file path. Out-of-memory errors while loading or
 * decoding are swallowed, and the view keeps whatever it showed at that point.
 */
package org.dorvatia.lib.slideshow.gif.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.slideshow.gif.ImageLoader;
import org.dorvatia.lib.slideshow.view.SsMyImageView;

public class MaterialItemImageView extends SsMyImageView {

    public MaterialItemImageView(Context context) {
        this(context, null);
    }

    public MaterialItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() != null) {
            // Height follows the drawable's height-to-width ratio; a 200x100 drawable in a 300 px
            // wide view gives 0.5 * 300 = 150 px.
            float hwrate = getDrawable().getIntrinsicHeight() / (float) getDrawable().getIntrinsicWidth();
            if (getMeasuredWidth() >= 0) {
                setMeasuredDimension(getMeasuredWidth(), (int) (hwrate * getMeasuredWidth()));
            }
        }
    }

    /**
     * The placeholder shows until ImageViewCallback replaces it; -1 means no placeholder is set.
     */
    public final void loadGif(String url, int placeHolderResId) {
        try {
            // set default image.
            if (placeHolderResId != -1) {
            setImageResource(placeHolderResId);
            }

        ImageLoader.getInstance().loadImage(getContext(), url, new ImageViewCallback(this, placeHolderResId));
        } catch (OutOfMemoryError e) {
        }
    }

    public final void setBitmapFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The old drawable is dropped before decoding; an empty path leaves the view
            // unchanged.
            setImageDrawable(null);
            try {
                Bitmap b = BitmapDecoder.decodeSampledExternalFile(path);
                setImageBitmap(b);
            } catch (OutOfMemoryError e) {
            }
        }
    }

}
