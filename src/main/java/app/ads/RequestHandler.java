package app.ads;

import java.io.IOException;

/** Loads the images of the uris it can handle. */
abstract class RequestHandler {
    public abstract boolean canHandle(Request2 data);

    public abstract RequestResult load(Request2 request, int networkPolicy) throws IOException;
}
