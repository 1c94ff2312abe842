/*
 * Adapter for the theme library list. Each row shows an animated preview, the name, and a status
 * label that reads "Apply" when the theme's files are on disk and "Free" otherwise. Clicks go to
 * the listener along with the adapter's own ThemeManager, which decides downloaded state.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  ThemeSelectListener listener;
  ThemeManager manager;
  List<ThemeItem> themes;

  /**
   * Until setListener is called the listener is null, and row clicks do nothing.
   */
  public ThemeListAdapter(Context context) {
    this.context = context;
    this.listener = null;
    this.manager = new ThemeManager(context);
  }

  public final void setThemes(List<ThemeItem> themes) {
    // Keeps the caller's list itself; changes made to it later appear only after a notify call.
    this.themes = themes;
    notifyDataSetChanged();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with the parent and false keeps the row's layout params from the RecyclerView
    // without attaching it.
    return new ThemeItemViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.ve_view_theme_lib_item, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ThemeItem item = themes.get(position);
    ((ThemeItemViewHolder) holder).icon.loadGif(item.previewKey, R.drawable.ve_material_load_default);
    // Checks the files on disk on every bind, so rows refresh correctly after a download once
    // rebound.
    boolean downloaded = this.manager.isDownloaded(item);
    TextView view;
    int paddingLeft;
    int paddingRight;
    if (downloaded) {
      view = ((ThemeItemViewHolder) holder).statusView;
      // Padding is read before setBackgroundResource, since setting a background drawable can
      // replace the view's padding. It is restored with the top and bottom set to zero.
      paddingLeft = view.getPaddingLeft();
      paddingRight = view.getPaddingRight();
      view.setTextColor(context.getResources().getColor(R.color.white));
      view.setBackgroundResource(R.drawable.ve_solid_not_normal_usually);
      view.setText("Apply");
      view.setPadding(paddingLeft, 0, paddingRight, 0);
    } else {
      view = ((ThemeItemViewHolder) holder).statusView;
      paddingLeft = view.getPaddingLeft();
      paddingRight = view.getPaddingRight();
      view.setTextColor(context.getResources().getColor(R.color.app_btn_main_color));
      view.setBackgroundResource(R.drawable.ve_stroke_not_normal_usually);
      view.setText("Free");
      view.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    ((ThemeItemViewHolder) holder).nameView.setText(item.fileName);
  }

  @Override
  public final int getItemCount() {
    // Before setThemes is called the list is null and the adapter reports no rows.
    return themes == null ? 0 : themes.size();
  }

  public final void setListener(ThemeSelectListener listener) {
    this.listener = listener;
  }
}
