package org.dorvatia.lib.videoeditor.activity;

/**
 * Posted 100 ms after StickerListener.onStickerRemoved, this task opens the TEXT bottom panel.
 */
final class StickerUpdatedRunnable implements Runnable{
	
	final StickerListener owner;
	
	StickerUpdatedRunnable(StickerListener ow){
		owner = ow;
	}
	@Override
	public final void run() {
		owner.activity.showPanel(VeBottomTypes.TEXT);
	}
}
