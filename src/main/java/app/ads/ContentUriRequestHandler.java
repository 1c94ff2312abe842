package app.ads;

import android.content.ContentResolver;
import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class ContentUriRequestHandler extends RequestHandler {
    final Context context;

    ContentUriRequestHandler(Context context) {
        this.context = context;
    }

    @Override public boolean canHandle(ImageRequest data) {
        return "content".equals(data.uri.getScheme());
    }

    /**
     * The stream is returned unread. Whoever consumes the result must close it.
     */
    @Override public RequestResult load(ImageRequest request, int networkPolicy) throws IOException {
        return new RequestResult(openContentStream(request), Dispatcher.LoadedFrom.DISK);
    }

    /**
     * Package-visible so ExifRotationRequestHandler can reuse it for file URIs.
     */
    InputStream openContentStream(ImageRequest request) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.openInputStream(request.uri);
    }
}
