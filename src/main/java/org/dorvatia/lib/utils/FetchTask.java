/*
 * Runs on a background thread started by HttpTextLoader.load. It sends a GET for the loader's url
 * with the loader's timeouts and reads the body only on HTTP 200. It then posts the text to the
 * loader's handler via ResultDelivery; any other status or exception posts null.
 */
package org.dorvatia.lib.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class FetchTask implements Runnable {

	final HttpTextLoader loader;

	FetchTask(HttpTextLoader hl) {
		loader = hl;

	}

	@Override
	public final void run() {
		String result = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(loader.url)
					.openConnection();
			conn.setConnectTimeout(loader.connectTimeout);
			conn.setReadTimeout(loader.readTimeout);
			conn.setUseCaches(true);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Read
				InputStream iStream = conn.getInputStream();
				result = HttpTextLoader.readAll(iStream);
			}
		} catch (Exception e) {
			// it's all right, just pass to delivery
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		loader.handler.post(new ResultDelivery(this, result));
	}

}
