/*
 * Row holder for the theme settings list. It looks up the name, icon, drag handle and delete views
 * in the inflated row. The handle starts a drag and the delete icon opens a confirmation dialog,
 * and both listeners reach the list and the activity through the adapter field.
 */
package org.dorvatia.lib.videoeditor.res;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.view.VepImageViewOnline;

final class MaterialViewHolder extends RecyclerView.ViewHolder {
  final ThemeAdapter adapter;
  TextView nameView;
  VepImageViewOnline iconView;
  private ImageView dragIcon;
  private ImageView deleteIcon;

  public MaterialViewHolder(ThemeAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    nameView = (TextView) itemView.findViewById(R.id.material_name);
    iconView = (VepImageViewOnline) itemView.findViewById(R.id.setting_item_icon);
    dragIcon = (ImageView) itemView.findViewById(R.id.drag_icon);
    deleteIcon = (ImageView) itemView.findViewById(R.id.setting_item_delete);

    // The touch listener consumes every touch on the handle, so the handle receives no click
    // events.
    dragIcon.setOnTouchListener(new DragTouchListener(this, adapter));
    this.deleteIcon.setOnClickListener(new DeleteClickListener(this, adapter));
  }
}
