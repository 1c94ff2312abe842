/*
 * Calls runPending on the ActivityPostHelper it was built with each time it runs.
 */
package org.dorvatia.lib.videoeditor.activity;

final class DelayedUpdateRunnable implements Runnable{
	
	final ActivityPostHelper owner;
	DelayedUpdateRunnable(ActivityPostHelper act){
		owner = act;
	}
	
	@Override
	public final void run() {
		owner.runPending();
	}
	
}
