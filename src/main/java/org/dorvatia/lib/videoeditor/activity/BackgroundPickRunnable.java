/*
 * Posted by BackgroundPickClickListener, this task opens the BACKGROUND_PICK bottom panel on the
 * activity it reaches through its owner.
 */
package org.dorvatia.lib.videoeditor.activity;

final class BackgroundPickRunnable implements Runnable{
	final BackgroundPickClickListener owner;
	BackgroundPickRunnable(BackgroundPickClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.activity.showPanel(VeBottomTypes.BACKGROUND_PICK);
	}
}
