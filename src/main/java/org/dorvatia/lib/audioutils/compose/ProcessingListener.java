/*
 * Turns native 0–100 percent callbacks into a 0–1 fraction for the notifier, sent with code 3 and
 * type 0; e.g. 40 becomes 0.4.
 */
package org.dorvatia.lib.audioutils.compose;

import org.dorvatia.lib.audioutils.jninative.VepAudioNativeUtils;

final class ProcessingListener implements
		VepAudioNativeUtils.AudioNativeUtilsListener {
	final AudioProgressNotifier notifier;
	
	ProcessingListener(final AudioProgressNotifier notifier) {
		this.notifier = notifier;
	}
	
	@Override
	public final void onAudioNativeUtilsProcessing(int phone, int percent) {
		notifier.reportProgress(3, 1.0f * percent/100.0f, 0);
	}
}
