package org.dorvatia.lib.bitmap2;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a JPEG under external storage's ".tmp" folder, where the area keeps its
 * temporary pictures.
 */
public final class BitmapFileWriter {

    private BitmapFileWriter() {
    }

    /** Writes name.jpg and returns its path, or null when the bitmap or the write fails. */
    public static String saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), ".tmp");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file.getPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
