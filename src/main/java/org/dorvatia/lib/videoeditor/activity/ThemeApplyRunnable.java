package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.theme.ThemeInfo;

/**
 * Posted with a 100 ms delay by ThemeSelectListener, this task applies the held theme to the
 * activity, even when that theme is null.
 */
final class ThemeApplyRunnable implements Runnable{
	
	final ThemeSelectListener owner;
	
	final ThemeInfo theme;
	
	ThemeApplyRunnable(ThemeSelectListener owner,ThemeInfo theme){
		this.owner = owner;
		this.theme = theme;
	}
	@Override
	public final void run() {
		VepVideoEditorActivity.applyThemeInfo(owner.activity, theme);
	}
	
}
