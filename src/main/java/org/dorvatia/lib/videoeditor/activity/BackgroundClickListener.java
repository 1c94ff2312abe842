/*
 * On a tap, this listener stores the tapped view as the activity's placeholderView. It then posts
 * a BackgroundShowRunnable to the activity's handler, which opens the BACKGROUND panel later, and
 * logs a "Background" analytics event.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BackgroundClickListener implements View.OnClickListener{
	final VepVideoEditorActivity activity;
	BackgroundClickListener(VepVideoEditorActivity activity){
		this.activity = activity;
	}
	@Override
	public final  void onClick(final View v) {
		activity.placeholderView = v;
		activity.handler
				.post(new BackgroundShowRunnable(this));
		MobclickAgent.onEvent(activity, "VideoEffectFunction", "Background");
	}
}
