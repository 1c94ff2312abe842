/*
 * Applies the current effect on a click by passing the activity to the static
 * VepVideoEditorActivity.confirmEffect, whatever view was tapped.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class ConfirmClickListener implements  View.OnClickListener{
   final VepVideoEditorActivity activity;
   private ConfirmClickListener(VepVideoEditorActivity activity){
	   this.activity = activity;
   }
   /**
    * The byte argument is ignored; this constructor exists only to reach the private one.
    */
   ConfirmClickListener(VepVideoEditorActivity activity, byte b){
	   this(activity);
   }
   @Override
   public final void onClick(View v) {
 	 VepVideoEditorActivity.confirmEffect(activity);
   }
}
