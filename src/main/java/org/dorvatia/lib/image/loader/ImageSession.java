package org.dorvatia.lib.image.loader;

/**
 * Counts the screens that show photo thumbnails; when the last one lets go, the pending loads
 * are dropped.
 */
public final class ImageSession {

	private static int holders;

	private ImageSession() {
	}

	public static synchronized void acquire() {
		holders++;
	}

	public static synchronized void release() {
		if (holders > 0 && --holders == 0) {
			ImageManager.getInstance().cancelLoading();
		}
	}
}
