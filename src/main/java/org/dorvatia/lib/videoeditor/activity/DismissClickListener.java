/*
 * Click handler for a dialog button that only dismisses the AlertDialog it was built with. The
 * activity reference is stored but not used here.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener
  implements View.OnClickListener
{
  final AlertDialog dialog;
  final VepVideoEditorActivity activity;
  
  DismissClickListener(VepVideoEditorActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
