/*
 * Cancel button of the delete confirmation. It only dismisses the dialog, leaving the list and
 * files unchanged.
 */
package org.dorvatia.lib.videoeditor.res;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
  final DeleteClickListener parent;
  final AlertDialog dialog;

  DialogCancelListener(DeleteClickListener parent, AlertDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
