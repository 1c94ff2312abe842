/*
 * Reacts to the theme chooser. A selection resets saveState to 0 and pauses playback, then applies
 * the theme 100 ms later through ThemeApplyRunnable. A refresh hides the toolbar. A dismiss opens
 * the activity's material library screen for a result.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.Intent;
import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

import org.dorvatia.lib.videoeditor.theme.ThemeInfo;
import org.dorvatia.lib.videoeditor.view.ThemeCallbackAdapter;

final class ThemeSelectListener extends ThemeCallbackAdapter{
	
	final VepVideoEditorActivity activity;
	ThemeSelectListener(VepVideoEditorActivity act){
		activity = act;
	}
	@Override
	public final void onSelected(ThemeInfo mThemeInfo) {
		activity.saveState = 0;
		activity.pausePlayback();
		activity.handler
				.postDelayed(new ThemeApplyRunnable(this, mThemeInfo),
						100);
		// The theme is logged only when it is non-null, but the posted task still receives a null
		// theme.
		if (mThemeInfo != null) {
			AnalyticsHelper.getInstance().appendLog(
					"am_theme_" + mThemeInfo.name);
		}

	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		if (activity.toolbar != null) {
			activity.toolbar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onDismiss() {
		super.onDismiss();
		final Intent intent = new Intent(activity, activity.getMaterialLibClass());
		// The result returns to the activity's onActivityResult with request code 261.
		activity.startActivityForResult(intent,
				261);
	}
}
