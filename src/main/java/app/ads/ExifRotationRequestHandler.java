package app.ads;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

class ExifRotationRequestHandler extends ContentUriRequestHandler {
    ExifRotationRequestHandler(Context context) {
        super(context);
    }

    @Override
    public boolean canHandle(ImageRequest data) {
        // Takes every file URI, asset URIs included. The order in which handlers are asked decides
        // which one loads those.
        return "file".equals(data.uri.getScheme());
    }

    @Override
    public RequestResult load(ImageRequest data, int networkPolicy) throws IOException {
        // The stream comes through the content resolver and the rotation from the file path, so
        // the URI must name a readable local file.
        return new RequestResult(null, openContentStream(data), Dispatcher.LoadedFrom.DISK, getExifRotation(data.uri));
    }

    static int getExifRotation(Uri uri) throws IOException {
        ExifInterface exifInterface = new ExifInterface(uri.getPath());
        int rotation;
        // A missing tag reads as normal. Flip and transpose values fall to default and give 0.
        switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
        }
        return rotation;
    }
}
