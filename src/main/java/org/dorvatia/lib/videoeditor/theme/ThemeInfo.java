/*
 * Describes one theme entry for display: its name, the directory and preview image it comes from,
 * and enabled and selected flags. loadBitmap decodes the preview either from the app's assets or
 * from the file system, depending on sourceType.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class ThemeInfo{
    public String name = "None";

    /**
     * 0 makes loadBitmap open imagePath from assets; any other value makes it read imagePath as a
     * file path.
     */
    public int sourceType = 0;

    public String dirPath = null;

    public String imagePath = null;

    public boolean enabled = false;

    public boolean selected = false;

    /**
     * Returns null when imagePath is null, when decoding fails, or when opening or reading throws;
     * the asset stream is closed by try-with-resources either way.
     */
    public final Bitmap loadBitmap(Context context)
    {
        Bitmap bitmap = null;
        try {
            if (this.imagePath != null)
                if (this.sourceType == 0) {
                    try (InputStream in = context.getAssets().open(this.imagePath)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else
                    bitmap = BitmapFactory.decodeFile(this.imagePath);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return bitmap;
    }
}
