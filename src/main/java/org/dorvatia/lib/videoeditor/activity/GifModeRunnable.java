/*
 * Posted by GifClickListener, this task opens the activity's overlay panel with mode 3, the same
 * value the listener stored in stickerMode.
 */
package org.dorvatia.lib.videoeditor.activity;

final class GifModeRunnable implements Runnable{
	final GifClickListener owner;
	GifModeRunnable(GifClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		VepVideoEditorActivity.showOverlayPanel(owner.activity, 3);
	}
}
