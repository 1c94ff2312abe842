/*
 * Binds an array of filter items to list rows and keeps one row highlighted. getView inflates or
 * reuses a row and keeps its widgets in a ViewHolder. It then drops the old thumbnail, starts an
 * asynchronous thumbnail load and paints the row as selected or unselected. Each bound row is
 * recorded in itemViews, so selectPosition can restyle a visible row without a rebind.
 * selectedNameView and selectedItemView are shared by getView and selectPosition as the widgets
 * currently highlighted. recycle releases thumbnails through the holders list.
 */
package com.pribelio.videoeffecs.filter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.pribelio.videoeffecs.R;

import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.FilteredResItem;

public final class FilterListAdapter extends BaseAdapter
{
  private Context	           context;
	private LayoutInflater     inflater;
  private FilteredResItem[]  items;
    
  /**
   * One entry per row inflated by getView, so recycle can reach thumbnails of rows that are no
   * longer on screen.
   */
  private List<ViewHolder> holders     = new ArrayList<ViewHolder>();
  /**
   * Starts at 0, so the first item is highlighted before any selectPosition call.
   */
  private int selectedPosition         = 0;
  /**
   * Maps each position to the view last returned for it by getView. A recycled view is listed only
   * under the position it was last bound to.
   */
  HashMap<Integer, View>   itemViews   = new HashMap<Integer, View>();

  /**
   * Label and container of the highlighted row, set by getView when it binds the selected position
   * and by selectPosition.
   */
  TextView selectedNameView;
  View   selectedItemView;

  public FilterListAdapter(Context context, FilteredResItem[] items)
  {
      this.context     = context;
      this.items       = items;
      this.inflater  = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Records the position, then restyles at once only if getView has bound a view to it; otherwise
   * the next getView for that position paints it. Example: moving from row 1 to row 3 turns row
   * 1's label back to the disabled text colour on a clear background and its container to the dark
   * theme colour, then gives row 3's label the selected colours.
   */
  public final void selectPosition(int position)
  {
      selectedPosition = position;
      View selectedView = this.itemViews.get(selectedPosition);
      if (selectedView == null) return;
      ViewHolder viewHolder = (ViewHolder)selectedView.getTag();
      TextView nameView = viewHolder.nameText;
      View     itemView = viewHolder.container;
      // Compared by identity: a reused row can already be the highlighted one, and then the reset
      // to unselected colours is skipped.
      if (nameView != this.selectedNameView) {
          if (this.selectedNameView != null) {
              this.selectedNameView.setTextColor(this.context.getResources().getColor(R.color.func_bar_text_disable));
              this.selectedNameView.setBackgroundColor(this.context.getResources().getColor(R.color.bar_clear_color));
              this.selectedNameView.invalidate();
          }
          this.selectedNameView = nameView;
      }
      if (itemView != this.selectedItemView) {
          if (this.selectedItemView != null) {
              this.selectedItemView.setBackgroundColor(this.context.getResources().getColor(R.color.main_theme_dark_color));
              this.selectedItemView.invalidate();
          }
          this.selectedItemView = itemView;
      }
      // Applied after the resets so the new highlight wins, even when the new label is the same
      // widget as the old one.
      if (this.selectedNameView != null) {
          this.selectedNameView.setTextColor(this.context.getResources().getColor(R.color.item_font_selected));
          this.selectedNameView.setBackgroundColor(this.context.getResources().getColor(R.color.theme_color));
          this.selectedNameView.invalidate();
      }
      // The container is only invalidated here; no background colour is set on it.
      if (this.selectedItemView != null) {
          this.selectedItemView.invalidate();
      }
  }

  /**
   * Frees each holder's thumbnail, then empties the list so the same holders are not released
   * twice.
   */
  public final void recycle() {
      for (int i = 0; i < this.holders.size(); i++)
      {
          ViewHolder viewHolder = this.holders.get(i);
          viewHolder.recycleThumbnail();
      }
      this.holders.clear();
  }
    
  @Override
  public final int getCount()
  {
      // A null array counts as an empty list.
      return (this.items == null)?0:this.items.length;
  }

  @Override
  public final Object getItem(int pos)
  {
      return (this.items == null)?null:this.items[pos];
  }

  @Override
  public final long getItemId(int pos)
  {
      // Every row reports id 0.
      return 0L;
  }

  @Override
  public final View getView(int i, View convertView, ViewGroup parent)
  {
      ViewHolder viewHolder = null;
      if (convertView == null) {
          // Inflated against parent for layout parameters but not attached; the list attaches the
          // returned view itself.
          convertView        = inflater.inflate(R.layout.module_item, parent, false);
          ImageView imageView = (ImageView)convertView.findViewById(R.id.res_item_image);
          TextView nameText = (TextView)convertView.findViewById(R.id.res_item_name);
          ConstraintLayout container = (ConstraintLayout)convertView.findViewById(R.id.module_item_container);
         
          viewHolder = new ViewHolder();
          viewHolder.thumbnail = imageView;
          viewHolder.container = container;
          viewHolder.nameText = nameText;
          convertView.setTag(viewHolder);
          // Added only on inflation, so a reused row never adds a second holder.
          holders.add(viewHolder);
      } else {
          viewHolder = (ViewHolder)convertView.getTag();
      }
      
      // A reused view with no tag yields no row.
      if (viewHolder == null) return null;
      if (this.items != null) {
          // The previous item's thumbnail is released first, so a reused row does not keep showing
          // it while the new one loads.
          viewHolder.recycleThumbnail();

          AbstractResItem resItem = (AbstractResItem)this.items[i];
          resItem.setContext(this.context);
          // The callback gets the item's current bitmap as its source; if the load hands that same
          // bitmap back, the holder does not record it for recycling.
          resItem.loadBitmap(new ThumbnailCallback(this, viewHolder, resItem.getBitmap()));
          viewHolder.nameText.setText(resItem.getTag());
          
          // Painting here keeps the highlight right on reused rows, and the selected row becomes
          // the reference that selectPosition later resets.
          if (i == selectedPosition) {
              viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.item_font_selected));
              viewHolder.nameText.setBackgroundColor(this.context.getResources().getColor(R.color.theme_color));
              selectedNameView = viewHolder.nameText;
              selectedItemView = viewHolder.container;
          } else {
              viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.func_bar_text_disable));
              viewHolder.nameText.setBackgroundColor(this.context.getResources().getColor(R.color.bar_clear_color));
          }
      }
      // Replaces any earlier view stored for this position and drops older positions of this view.
      this.itemViews.values().removeAll(Collections.singleton(convertView));
      // Keeps selectPosition's lookup pointed at the view currently showing position i.
      this.itemViews.put(i, convertView);
      return convertView;
  }
}
