package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.text.DoneListener;

/**
 * When the text editor reports done, this listener posts TextChangeRunnable, so the TEXT panel
 * opens on the handler's thread.
 */
final class TextChangeListener implements DoneListener{
	
	final VepVideoEditorActivity activity;
	TextChangeListener(VepVideoEditorActivity act){
		activity = act;
	}
	@Override
	public final void onDone() {
		activity.handler.post(new  TextChangeRunnable(this));
	}
}
