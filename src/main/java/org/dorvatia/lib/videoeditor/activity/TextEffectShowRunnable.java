package org.dorvatia.lib.videoeditor.activity;

/**
 * Posted by TextEffectClickListener on a repeated tap, this task shows the activity's text-effect
 * panel.
 */
final class TextEffectShowRunnable implements Runnable{
	final TextEffectClickListener owner;
	TextEffectShowRunnable(TextEffectClickListener owner){
		this.owner =owner;
	}
	@Override
	public final void run() {
		VepVideoEditorActivity.showTextEffectPanel(owner.activity);
	}
}
