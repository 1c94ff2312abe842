package org.dorvatia.lib.videoeditor.activity;

/**
 * Posted by TextEffectClickListener, this task first clears the activity's bottom panel and then
 * hides the text-effect panel.
 */
final class TextEffectHideRunnable implements Runnable{
	final TextEffectClickListener owner;
	TextEffectHideRunnable(TextEffectClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.activity.clearBottomPanel();
		VepVideoEditorActivity.hideTextEffectPanel(owner.activity);
	}
}
