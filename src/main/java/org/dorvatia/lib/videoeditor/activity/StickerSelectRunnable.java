package org.dorvatia.lib.videoeditor.activity;

/**
 * Posted by StickerSelectListener, this task opens the STICKER bottom panel.
 */
final class StickerSelectRunnable implements Runnable{
	final StickerSelectListener owner;
	StickerSelectRunnable(StickerSelectListener owner){
		this.owner =owner;
	}
	@Override
	public final void run() {
		owner.activity.showPanel(VeBottomTypes.STICKER);
	}
}
