package app.ads;

import android.graphics.Bitmap;

import java.io.InputStream;

/** A loaded image: a bitmap or a stream, where it came from, and its EXIF rotation. */
class RequestResult {
    final Bitmap bitmap;
    final InputStream stream;
    final Dispatcher.LoadedFrom loadedFrom;
    final int exifRotation;

    RequestResult(InputStream stream, Dispatcher.LoadedFrom loadedFrom) {
        this(null, stream, loadedFrom, 0);
    }

    RequestResult(Bitmap bitmap, InputStream stream, Dispatcher.LoadedFrom loadedFrom, int exifRotation) {
        this.bitmap = bitmap;
        this.stream = stream;
        this.loadedFrom = loadedFrom;
        this.exifRotation = exifRotation;
    }
}
