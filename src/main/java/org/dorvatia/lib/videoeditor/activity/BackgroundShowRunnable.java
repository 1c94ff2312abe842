/*
 * Posted by BackgroundClickListener, this task opens the BACKGROUND bottom panel on the activity
 * it reaches through its owner.
 */
package org.dorvatia.lib.videoeditor.activity;

final class BackgroundShowRunnable implements Runnable{
	final BackgroundClickListener owner;
	BackgroundShowRunnable(BackgroundClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.activity.showPanel(VeBottomTypes.BACKGROUND);
	}
}
