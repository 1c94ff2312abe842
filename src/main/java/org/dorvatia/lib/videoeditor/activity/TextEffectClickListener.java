package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * On a tap, this listener switches the editor to text mode by setting stickerMode to 2, then logs
 * a "Text" analytics event.
 */
final class TextEffectClickListener implements View.OnClickListener{
	final VepVideoEditorActivity activity;
	TextEffectClickListener(VepVideoEditorActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.stickerMode = 2;
		// A second tap on the view already stored as placeholderView posts the show runnable. A
		// tap on a different view stores that view and posts the hide runnable, which clears the
		// bottom panel.
		if (activity.placeholderView == v) {
			activity.handler.post(new TextEffectShowRunnable(this));
		} else {
			activity.placeholderView = v;
			activity.handler.post(new TextEffectHideRunnable(this));
		}
		MobclickAgent.onEvent(activity, "VideoEffectFunction", "Text");
	}
}
