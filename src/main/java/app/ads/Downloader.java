package app.ads;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {
    /**
     * Loads the image at {@code url}.
     *
     * @param url              The URL of the image to load.
     * @param networkPolicy    The network policy flags for the load.
     * @throws IOException if the requested URL cannot be loaded.
     */
    public LoadResult load(Uri url, int networkPolicy) throws IOException;
    
	/**
	 * Only the stream constructor exists, so bitmap is always null.
	 */
	public class LoadResult 
	{
		final Bitmap bitmap;
		final InputStream stream;
		final long contentLength;
		final boolean fromCache;

		/**
		 * LoadResult by stream
		 * 
		 * @param stream
		 *            result stream, must not be {@code null}.
		 */
		public LoadResult(InputStream stream, boolean loadedFromCache, long contentLength) {
			// A null stream is rejected here, so getStream never returns null.
			if (stream == null) {
				throw new IllegalArgumentException("Stream may not be null.");
			}
			this.stream = stream;
			bitmap = null;
			fromCache = loadedFromCache;
			this.contentLength = contentLength;
		}

		/**
		 * Returns loaded bitmap or {@code null} if the result was from a
		 * stream.
		 */
		@Deprecated
		public Bitmap getBitmap() {
			return bitmap;
		}

		/**
		 * Returns loaded stream.
		 */
		public InputStream getStream() {
			return stream;
		}

		/** Returns content-length of loaded stream. */
		public long getContentLength() {
			return contentLength;
		}
	}

	public class DownloadException extends IOException {
		final boolean localCacheOnly;
		final int responseCode;

		/**
		 * Keeps the response code and the policy-derived localCacheOnly flag with the message.
		 */
		public DownloadException(String message, int networkPolicy, int responseCode) {
			super(message);
			this.localCacheOnly = Utils.isRetryable(networkPolicy);
			this.responseCode = responseCode;
		}
	}
}
