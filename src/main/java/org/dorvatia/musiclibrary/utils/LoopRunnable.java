/*
 * Runnable that AudioController posts; each run calls scheduleLoop() again.
 */
package org.dorvatia.musiclibrary.utils;

final class LoopRunnable implements Runnable {

	final AudioController controller;

	LoopRunnable(AudioController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.scheduleLoop();
	}
}
