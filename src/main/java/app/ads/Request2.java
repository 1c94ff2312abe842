package app.ads;

import android.net.Uri;

/** An image to load: its uri and priority. */
class Request2 {
    final Uri uri;
    final Dispatcher.Priority priority;

    Request2(Uri uri, Dispatcher.Priority priority) {
        this.uri = uri;
        this.priority = priority;
    }
}
