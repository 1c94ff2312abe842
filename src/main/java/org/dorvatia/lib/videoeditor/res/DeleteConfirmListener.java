/*
 * Confirms deleting the tapped theme. It refuses a theme whose name matches the activity's static
 * musicFileTag. Otherwise it removes the row, saves the new order and queues deletion of the
 * theme's files.
 */
package org.dorvatia.lib.videoeditor.res;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class DeleteConfirmListener implements View.OnClickListener {
  final DeleteClickListener parent;
  final AlertDialog dialog;

  DeleteConfirmListener(DeleteClickListener parent, AlertDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int position = this.parent.holder.getAdapterPosition();
    ThemeItem item = this.parent.holder.adapter.themes.get(position);
    // An empty or unset tag never matches, so every theme can then be deleted.
    if(!TextUtils.isEmpty(VeThemeSettingActivity.musicFileTag) && VeThemeSettingActivity.musicFileTag.equals(item.fileName)) {
      Toast.makeText(this.parent.holder.adapter.activity, "Sorry,The effect is being used!", Toast.LENGTH_SHORT).show();
    } else {
      this.parent.holder.adapter.themes.remove(position);
      this.parent.holder.adapter.notifyItemRemoved(position);
      // Rebinds the first row with a payload of the remaining count minus two, for example 3 when
      // 5 themes remain.
      this.parent.holder.adapter.notifyItemChanged(0, Integer.valueOf(this.parent.holder.adapter.themes.size() - 2));
      this.parent.holder.adapter.saveOrder();
      // ThemeManager matches this descriptionKey against its downloaded themes to find the files
      // to remove.
      this.parent.holder.adapter.activity.presenter.removeThemeAsync(item.descriptionKey);
    }

    this.dialog.dismiss();
  }
}
