/*
 * On a tap, this listener stores the tapped view as placeholderView. It then posts a
 * BackgroundPickRunnable, which opens the BACKGROUND_PICK panel, and logs the same "Background"
 * event label that BackgroundClickListener uses.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BackgroundPickClickListener implements View.OnClickListener{
	final VepVideoEditorActivity activity;
	BackgroundPickClickListener(VepVideoEditorActivity activity){
		this.activity = activity;
	}
	@Override
	public final  void onClick(final View v) {
		activity.placeholderView = v;
		activity.handler
				.post(new BackgroundPickRunnable(this));
		MobclickAgent.onEvent(activity, "VideoEffectFunction", "Background");
	}
}
