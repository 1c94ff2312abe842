package org.dorvatia.lib.filter.gpu.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/** Loads a drawable resource into a GL texture; NO_TEXTURE when it cannot be decoded. */
public final class TextureHelper {
    private TextureHelper() {
    }

    public static int loadTexture(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        if (bitmap == null) {
            return OpenGlUtils.NO_TEXTURE;
        }
        return OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, true);
    }
}
