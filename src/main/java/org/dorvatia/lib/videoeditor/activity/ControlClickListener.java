/*
 * Clears the activity's edit views on any click, without looking at which view was tapped.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class ControlClickListener  implements View.OnClickListener{
    
    final VepVideoEditorActivity activity;
    
    ControlClickListener(VepVideoEditorActivity act){
    	activity = act;
	}
    
    @Override
    public final void onClick(View v) {
		activity.clearEditViews();
	}
}
