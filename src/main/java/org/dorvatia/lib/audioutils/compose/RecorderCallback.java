/*
 * Callbacks for when a recording starts, how far it has got, and when it finishes with a result
 * file string.
 */
package org.dorvatia.lib.audioutils.compose;

public interface RecorderCallback {
	public void onStarted();
	public void onProgress(float percent);
	public void onFinished(String resultFile);
}
