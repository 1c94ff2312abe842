/*
 * Downloads a text body off the calling thread and reports it back on that thread. load builds a
 * loader holding the url, timeouts and callback, and a new thread runs FetchTask, which posts its
 * result through the loader's handler.
 */
package org.dorvatia.lib.utils;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A simple utility to download text content via HTTP
 */
public final class HttpTextLoader {
	String url;
	int connectTimeout = 8000;
	int readTimeout = 8000;
	/**
	 * Bound to the thread that calls load, so load must run on a Looper thread, and callbacks
	 * arrive there.
	 */
	final Handler handler = new Handler();
	LoadCallback callback;
	
	private HttpTextLoader(String url) {
		this.url = url;
	}
	
	/**
	 * Start fetch text from the given {@code url}
	 */
	public static void load(String url, LoadCallback callback) {
		HttpTextLoader loader = new HttpTextLoader(url);
		loader.callback = callback;
		Thread fetchThread = new Thread(new FetchTask(loader));
		fetchThread.start();
	}

	public static String readAll(InputStream iStream) {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			String line;
			br = new BufferedReader(new InputStreamReader(
					iStream));
			// Line breaks are dropped, so a body of two lines "a" and "b" comes back as "ab".
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			return sb.toString();
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignored) {
				}
			}
		}

	}
}
