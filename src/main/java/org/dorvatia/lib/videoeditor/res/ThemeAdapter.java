/*
 * Adapter for the settings list of downloaded themes. It shows each theme's name and icon and lets
 * rows be reordered by drag and removed. Every change to the order is written back through
 * saveOrder.
 */
package org.dorvatia.lib.videoeditor.res;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class ThemeAdapter extends RecyclerView.Adapter {
  final VeThemeSettingActivity activity;
  /**
   * The order of this list is the order that saveOrder persists.
   */
  List<ThemeItem> themes = new ArrayList<>();

  private ThemeAdapter(VeThemeSettingActivity activity) {
    this.activity = activity;
  }

  // Package-visible entry point to the private constructor.
  ThemeAdapter(VeThemeSettingActivity activity, byte unused) {
    // The byte argument is ignored; it only gives this constructor a distinct signature.
    this(activity);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MaterialViewHolder(this, View.inflate(activity, R.layout.ve_item_material_setting, null));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((MaterialViewHolder)holder).nameView.setText(themes.get(position).fileName);
    ((MaterialViewHolder)holder).iconView.setImageUrl(themes.get(position).imageFileName);
  }

  @Override
  public final int getItemCount() {
    return themes.size();
  }

  /**
   * Appends to any entries already present rather than replacing them.
   */
  public final void addThemes(List<ThemeItem> list) {
    themes.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Moves the entry at fromPosition to toPosition, shifting those between, as notifyItemMoved
   * shows it. A position out of range leaves both the list and the saved order unchanged.
   */
  public final void moveItem(int fromPosition, int toPosition) {
    if (fromPosition < 0 || toPosition < 0 ||
            fromPosition >= themes.size() || toPosition >= themes.size()) {
      return;
    }
    // Example: for [A, B, C, D], moving 0 to 2 removes A, giving [B, C, D], and inserts it at 2,
    // giving [B, C, A, D].
    themes.add(toPosition, themes.remove(fromPosition));
    saveOrder();
  }

  /**
   * Collects the file names in list order on the calling thread and queues the preferences write
   * on the manager's executor.
   */
  final void saveOrder() {
    try {
      // A fresh list of names is built here, so later edits to themes do not change what the
      // queued task holds.
      List<String> list = new ArrayList<>();
      for (ThemeItem item : themes) {
        list.add(item.fileName);
      }
      JSONArray array = new JSONArray(list);
      ThemeManager.executor.execute(new SaveOrderTask(this, array));

    } catch (Exception e) {
      // Any failure while building or queueing is only logged, so the stored order can be left out
      // of date.
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      Log.e("tag", "c3");
    }
  }
}
