/*
 * Runs the editor activity's export action on a click, but only while the activity's canSave flag
 * is set.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class ApplyClickListener implements View.OnClickListener{
    final VepVideoEditorActivity activity;
    private ApplyClickListener(VepVideoEditorActivity act){
    	activity = act;
    }
    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ApplyClickListener(VepVideoEditorActivity act, byte b){
    	this(act);
    }
	@Override
	public final void onClick(final View v) {
		if(activity.canSave){
			activity.onExportClick();
		}
	}
}
