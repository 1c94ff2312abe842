/*
 * Shows a delete confirmation dialog for the tapped row, built from a custom layout whose cancel
 * and confirm buttons get their own listeners.
 */
package org.dorvatia.lib.videoeditor.res;

import android.app.AlertDialog;
import android.view.View;

import org.dorvatia.lib.slideshow.R;

final class DeleteClickListener implements View.OnClickListener {
  final MaterialViewHolder holder;
  final ThemeAdapter adapter;

  DeleteClickListener(MaterialViewHolder holder, ThemeAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog dialog = new AlertDialog.Builder(holder.adapter.activity).create();
    View dialogView = View.inflate(holder.adapter.activity, R.layout.ve_dialog_material_delete, null);
    dialogView.findViewById(R.id.no).setOnClickListener(new DialogCancelListener(this, dialog));
    dialogView.findViewById(R.id.ok).setOnClickListener(new DeleteConfirmListener(this, dialog));

    // The dialog is shown before its content view is set. show() creates the window content, and
    // setContentView then replaces it with the inflated layout.
    dialog.show();
    dialog.getWindow().setContentView(dialogView);
  }
}
