/*
 * Receives progress as a float; WavRecorder sends a fraction of the output size.
 */
package org.dorvatia.lib.audioutils.compose;

public interface ProgressListener {
	public void onProgress(float percent);
}
