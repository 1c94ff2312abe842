/*
 * Adapter that binds an array of filter items to rows showing a thumbnail and a label, and
 * highlights one selected position. getView inflates rows, recycles the bitmap left in a reused
 * row, starts each item's thumbnail load with a ThumbnailCallback, and records the row in
 * viewCache under its position. setSelectedPosition then restyles rows that are already bound
 * through viewCache, moving the highlight away from the previous label and frame. getView also
 * updates that highlight state when it binds the selected position.
 */
package org.dorvatia.lib.slideshow.module.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.slideshow.R;

public final class FilterAdapter extends BaseAdapter {
  // 上下文对象
  private Context context = null;
  private LayoutInflater inflater = null;
  // 滤镜数组
  private FilteredResItem[] filters = null;
  // 视图控件集合
  private List<FilterViewHolder> holders = new ArrayList<FilterViewHolder>();
  // 选中索引数值
  private int selectedPosition = 0;
  /**
   * Label and frame views that currently carry the highlight; setSelectedPosition resets them to
   * the normal colours before it moves the highlight.
   */
  TextView selectedText = null;
  View selectedView = null;
  // 当前视图
  HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

  public FilterAdapter(Context ctx, FilteredResItem[] filterItems) {
    this.context = ctx;
    this.filters = filterItems;

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * If no row is cached under position yet, only the index is stored, and getView applies the
   * highlight when that row is bound. For example, moving from 1 to 3 with both rows cached resets
   * row 1's label to black on white and its frame to transparent, then colours row 3's label.
   */
  public final void setSelectedPosition(int position) {
    selectedPosition = position;

    View parent = viewCache.get(position);
    if (parent != null) {
      FilterViewHolder viewHolder = (FilterViewHolder) parent.getTag();

      TextView theText = viewHolder.name;
      View theView = viewHolder.layout;

      if (theText != selectedText) {
        if (null != selectedText) {
          selectedText.setTextColor(context.getResources().getColor(R.color.black));
          selectedText.setBackgroundColor(context.getResources().getColor(R.color.white));
          selectedText.invalidate();
        }

        selectedText = theText;
      }

      if (theView != selectedView) {
        if (null != selectedView) {
          selectedView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
          selectedView.invalidate();
        }

        selectedView = theView;
      }

      if (selectedText != null) {
        selectedText.setTextColor(context.getResources().getColor(R.color.video_filter_selected_color));
        selectedText.setBackgroundColor(context.getResources().getColor(R.color.video_filter_bottom_selected_color));
        selectedText.invalidate();
      }

      if (null != selectedView) {
        selectedView.invalidate();
      }
    }
  }

  @Override
  public int getCount() {
    // A null filter array counts as zero rows.
    return filters != null ? filters.length : 0;
  }

  @Override
  public Object getItem(int i) {
    // No bounds check is made, so a position outside the array throws.
    return filters != null ? filters[i] : null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  /**
   * 绘制缩略图
   *
   * @param position    当前位置
   * @param convertView 当前视图
   * @param parent      组视图
   * @return 条目视图
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Only a freshly inflated row gets a holder, so a reused convertView must already carry its
    // holder in the tag.
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.ve_video_effect_adapter_item, parent, false);

      ImageView img = (ImageView) convertView.findViewById(R.id.img_main);

      TextView txt = (TextView) convertView.findViewById(R.id.txt_name);

      FrameLayout lyout = (FrameLayout) convertView.findViewById(R.id.ly_img_main);

      FilterViewHolder holder = new FilterViewHolder();
      holder.image = img;
      holder.layout = lyout;
      holder.name = txt;
      convertView.setTag(holder);

      holders.add(holder);
    }

    FilterViewHolder holder = (FilterViewHolder) convertView.getTag();
    // A reused view without a holder tag is not bound, and null is returned.
    if (holder == null) {
      return null;
    }
    // 转换缩略图
    FilteredResItem item;
    if (filters != null) {
      ImageView imageView = holder.image;
      if (imageView != null) {
        // The old drawable is cast to BitmapDrawable, so this image view must only receive
        // bitmaps. Its bitmap is recycled before the new load so the previous position's pixels
        // are released.
        Drawable rec = imageView.getDrawable();
        imageView.setImageBitmap(null);

        if (rec != null) {
          BitmapDrawable drawable = (BitmapDrawable) rec;
          drawable.setCallback(null);
          Bitmap b = drawable.getBitmap();
          if (b != null && !b.isRecycled()) {
            b.recycle();
          }
        }
      }

      // position must lie within filters. The item gets the adapter's context before loading, and
      // the callback writes the result into this row's image view.
      item = filters[position];
      item.setContext(this.context);
      item.loadBitmap(new ThumbnailCallback(this, holder));
      holder.name.setText(item.getTag());

      // Binding the selected position also points selectedText and selectedView at this row, which
      // keeps setSelectedPosition working on the live views after recycling.
      if (position == selectedPosition) {
        holder.name.setTextColor(context.getResources().getColor(R.color.video_filter_selected_color));
        holder.name.setBackgroundColor(context.getResources().getColor(R.color.video_filter_bottom_selected_color));
        selectedText = holder.name;
        selectedView = holder.layout;
      } else {
        holder.name.setTextColor(context.getResources().getColor(R.color.black));
        holder.name.setBackgroundColor(context.getResources().getColor(R.color.white));
      }
    }

    // Keeps each view only under the position it was last bound to, which setSelectedPosition reads.
    viewCache.values().remove(convertView);
    viewCache.put(position, convertView);
    return convertView;
  }
}
