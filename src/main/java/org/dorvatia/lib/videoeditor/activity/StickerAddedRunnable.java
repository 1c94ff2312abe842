/*
 * Posted by StickerListener.onStickerAdded, this task opens the TEXT bottom panel.
 */
package org.dorvatia.lib.videoeditor.activity;

final class StickerAddedRunnable implements Runnable{
	
	final StickerListener owner;
	
	StickerAddedRunnable(StickerListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.activity.showPanel(VeBottomTypes.TEXT);
	}
}
