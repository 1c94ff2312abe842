/*
 * Forwards each progress value to the notifier with code 2 and the type fixed at construction.
 */
package org.dorvatia.lib.audioutils.compose;

final class ProgressForwarder implements ProgressListener {
	final AudioProgressNotifier notifier;
	final int type;
	
	ProgressForwarder(final AudioProgressNotifier notifier, final int type) {
		this.notifier = notifier;
		this.type = type;
	}
	
	@Override
	public final void onProgress(float percent) {
		notifier.reportProgress(2, percent, type);
	}
}
