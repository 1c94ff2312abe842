package app.ads;

import java.io.IOException;

/** Loads the images of the uris it can handle. */
abstract class RequestHandler {
    public abstract boolean canHandle(ImageRequest data);

    public abstract RequestResult load(ImageRequest request, int networkPolicy) throws IOException;
}
