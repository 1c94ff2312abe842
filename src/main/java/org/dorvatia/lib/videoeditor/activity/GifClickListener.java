package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * On a tap, this listener sets stickerMode to 3, which other listeners read as the GIF mode. It
 * records the tapped view, posts GifModeRunnable to open the overlay panel, and logs a "Gif"
 * analytics event.
 */
final class GifClickListener implements View.OnClickListener{
	final VepVideoEditorActivity activity;
	GifClickListener(VepVideoEditorActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(final View v) {
		activity.stickerMode = 3;
		activity.placeholderView = v;
		activity.handler.post(new GifModeRunnable(this));
		MobclickAgent.onEvent(activity, "VideoEffectFunction", "Gif");
	}
}
