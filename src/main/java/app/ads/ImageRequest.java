package app.ads;

import android.net.Uri;

/** An image to load: its uri and priority. */
class ImageRequest {
    final Uri uri;
    final Dispatcher.Priority priority;

    ImageRequest(Uri uri, Dispatcher.Priority priority) {
        this.uri = uri;
        this.priority = priority;
    }
}
