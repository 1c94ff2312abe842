package org.dorvatia.lib.videoeditor.activity;

/**
 * Posted by TextChangeListener, this task opens the TEXT bottom panel.
 */
final class TextChangeRunnable implements Runnable{
	final TextChangeListener owner;
	TextChangeRunnable(TextChangeListener listener){
		this.owner = listener;
	}
	@Override
	public final void run() {
		owner.activity.showPanel(VeBottomTypes.TEXT);
	}
	
}
