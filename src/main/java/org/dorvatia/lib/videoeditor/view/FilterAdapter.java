/*
 * Shows filter items as rows of a thumbnail and a label, and highlights the selected position.
 * getView inflates or reuses a row, loads its thumbnail through FilterThumbnailCallback, colours
 * it by selectedPosition and records it in viewCache. setSelectedPosition uses that cache to move
 * the highlight on a row already shown, without rebinding. selectedText and selectedView hold the
 * highlighted row's parts and are shared by both paths, while holders keeps every inflated row so
 * recycleBitmaps can free all thumbnails at once.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;
import android.content.Context;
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
import org.dorvatia.lib.res.AbstractResItem;

public final class FilterAdapter extends BaseAdapter {

    /**
     * The frame and label currently painted in the selected colour; they are reset to normal
     * colours when another row takes the highlight.
     */
    View selectedView;
    TextView selectedText;
    private Context context;
    private FilteredResItem[] items;
    private LayoutInflater inflater;
    /**
     * Every holder inflated so far, in order; cleared only by recycleBitmaps.
     */
    private List holders = new ArrayList();
    private int selectedPosition = 0;
    /**
     * Maps a position to the last view returned for it. A recycled row's view is dropped from its
     * old position before it is cached under the new one.
     */
    HashMap viewCache = new HashMap();

    public FilterAdapter(Context context, FilteredResItem[] items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The position is stored even when its row is not cached, so the next getView for it paints it
     * selected. For example, moving from 0 to 2 with both rows cached greys row 0's label, makes
     * its frame transparent, then paints row 2.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Cache keys are boxed positions, matching the Integer keys written by getView.
        View v = (View) viewCache.get(Integer.valueOf(position));
        if (v != null) {
            final FilterViewHolder itemHolder = (FilterViewHolder) v.getTag();
            TextView text_name = itemHolder.name;
            View layout_img_main = itemHolder.layout;
            if (text_name != selectedText) {
                if (selectedText != null) {
                    selectedText.setTextColor(context.getResources().getColor(R.color.top_gray));
                    selectedText.invalidate();
                }
                selectedText = text_name;
            }
            if (layout_img_main != selectedView) {
                if (selectedView != null) {
                    selectedView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    selectedView.invalidate();
                }
                selectedView = layout_img_main;
            }
            if (selectedText != null) {
                selectedText.setTextColor(context.getResources().getColor(R.color.inshot_square_selected_color));
                selectedText.invalidate();
            }
            if (selectedView != null) {
                selectedView.setBackgroundColor(context.getResources().getColor(R.color.inshot_square_selected_color));
                selectedView.invalidate();
            }
        }
    }

    /**
     * Recycles the thumbnail bitmaps of all tracked rows and forgets them; rows inflated
     * afterwards are tracked again by getView.
     */
    public final void recycleBitmaps() {
        for (int i = 0; i < holders.size(); i++) {
            FilterViewHolder itemHolder = (FilterViewHolder) holders.get(i);
            itemHolder.recycle();
        }
        holders.clear();
    }

    @Override
    public final int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items[position] : null;
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        FilterViewHolder viewHolder;
        // A new row gets a holder stored both as the view's tag and in holders; a reused row takes
        // its holder back from the tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.ve_video_filter_adapter_item2, parent, false);
            ImageView img_main = (ImageView) view.findViewById(R.id.img_main);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            FrameLayout ly_img_main = (FrameLayout) view.findViewById(R.id.ly_img_main);
            viewHolder = new FilterViewHolder();
            viewHolder.image = img_main;
            viewHolder.layout = ly_img_main;
            viewHolder.name = txt_name;
            view.setTag(viewHolder);
            holders.add(viewHolder);
        } else {
            view = convertView;
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        // A reused view whose tag is null yields null instead of a row.
        if (viewHolder == null) {
            return null;
        }
        if (items != null) {
            // The row's previous bitmap is recycled before the new one loads, since a reused row
            // may still show another item's thumbnail.
            viewHolder.recycle();
            AbstractResItem item = items[position];
            // The thumbnail is written into this holder's image view by the callback, whenever the
            // item delivers it.
            item.loadBitmap(new FilterThumbnailCallback(this, viewHolder));
            viewHolder.name.setText(item.getLabel());
            if (position == selectedPosition) {
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.inshot_square_selected_color));
                viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.inshot_square_selected_color));
                // A freshly bound selected row becomes the current highlight, so setSelectedPosition(int) can reset
                // it later.
                selectedText = viewHolder.name;
                selectedView = viewHolder.layout;
            } else {
                viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.top_gray));
            }
        }
        // Because this removal runs before every put, each view is stored under at most one
        // position key.
        viewCache.values().remove(view);
        viewCache.put(Integer.valueOf(position), view);
        return view;
    }
}
