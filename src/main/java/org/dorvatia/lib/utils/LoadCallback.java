/*
 * Result sink for HttpTextLoader: text on success, onError when nothing was read.
 */
package org.dorvatia.lib.utils;

public interface LoadCallback {
	public void onError();
	public void onSuccess(String data);
}
