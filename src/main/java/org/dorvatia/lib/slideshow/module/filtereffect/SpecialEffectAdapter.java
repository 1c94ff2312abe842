/*
 * List adapter for the effect picker: each row shows an effect's thumbnail and label, and one
 * position is highlighted as selected. getView inflates rows that carry a ViewHolder tag, reloads
 * the thumbnail on every bind, and records the row in viewCache under its position. setSelected
 * uses that cache to recolor the old and new labels at once, without a rebind. selectedPosition,
 * selectedText and selectedLayout are shared by both methods, so the highlight survives row reuse.
 * recycleHolders frees the thumbnails of every row created so far.
 */
package org.dorvatia.lib.slideshow.module.filtereffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsMyImageView;

/**
 * Adapter.
 *
 */
public final class SpecialEffectAdapter extends BaseAdapter {

    /**
     * Every holder created by getView, so recycleHolders can reach rows the list no longer shows.
     */
    private List<ViewHolder> holders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SpecialEffectRes[] items;
    /**
     * -1 means nothing is selected; getView compares each position against it, so no row is
     * highlighted until setSelected runs.
     */
    private int selectedPosition = -1;
    /**
     * Label of the highlighted row, kept so the next selection can restore its normal colors.
     */
    TextView selectedText;
    View selectedLayout;
    /**
     * Holds the last view bound for each position. Rows are reused, so an entry is dropped
     * when its view is bound to another position.
     */
    HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Also used by SpecialEffectAdListener for its log lines.
     */
    String logTag = "SpecialEffectAdapter";
    NativeAd nativeAd;

    /**
     * Construct a new {@link SpecialEffectAdapter} object.
     *
     * @param ctx  the context.
     * @param list resource list.
     */
    public SpecialEffectAdapter(Context ctx, SpecialEffectRes[] list) {
        context = ctx;
        items = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    AdListener adListener = new SpecialEffectAdListener(this);

    /**
     * Sets the selected position.
     *
     * @param pos View position.
     */
    public final void setSelected(int pos) {
        // The position is stored before the cache lookup, so a row that is not currently cached
        // still gets highlighted by getView when it is next bound.
        selectedPosition = pos;
        View view = viewCache.get(pos);
        // No cached view exists for this position, for example because it was never bound; the
        // stored position is then enough.
        if (view == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        TextView nameText = holder.nameText;
        View v = holder.container;
        // Only a different previous label is reset to the normal colors. When the same row is
        // selected again the labels match, the reset is skipped, and the highlight below is simply
        // reapplied.
        if (nameText != selectedText) {
            if (selectedText != null) {
                selectedText.setTextColor(context.getResources().
                        getColor(R.color.color_main_background));
                selectedText.setBackgroundColor(context.getResources().
                        getColor(R.color.white));
                selectedText.invalidate();
            }
            selectedText = nameText;
        }

        if (v != selectedLayout) {
            selectedLayout = v;
        }

        if (selectedText != null) {
            selectedText.setTextColor(context.getResources().
                    getColor(R.color.white));
            selectedText.setBackgroundColor(context.getResources().
                    getColor(R.color.theme_assistant_color));
            selectedText.invalidate();
        }
    }

    /**
     * Recycle.
     */
    public final void recycleHolders() {
        // Recycles the bitmap of every created holder, including rows still on screen, then
        // forgets the holders; reused rows are not added back, and they load a fresh thumbnail on
        // their next bind.
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            h.recycleImage();
        }
        holders.clear();
    }

    @Override
    public final int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Unlike getCount, this indexes the array directly, so a position outside 0..length-1
        // throws ArrayIndexOutOfBoundsException.
        return items != null ? items[position] : null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row gets its child views collected into a ViewHolder kept as the row's tag, so
        // rebinding a reused row skips the findViewById lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.ve_special_effect_adapter_item, parent, false);

            SsMyImageView imgView = view.findViewById(R.id.img_main);
            imgView.setImagePath("SpecialEffectAdapter");
            TextView txtName = view.findViewById(R.id.txt_name);
            FrameLayout imgLayout = view.findViewById(R.id.ly_img_main);
            FrameLayout adchoicesLayout = view.findViewById(R.id.adchoicesLayout);
            TextView btnView = view.findViewById(R.id.btn_view);
            View imgAd = view.findViewById(R.id.img_ad);
            View btnViewBg = view.findViewById(R.id.btn_view_bg);

            viewHolder = new ViewHolder();
            viewHolder.image = imgView;
            viewHolder.container = imgLayout;
            viewHolder.nameText = txtName;
            viewHolder.viewButton = btnView;
            viewHolder.adChoicesLayout = adchoicesLayout;
            viewHolder.adImage = imgAd;
            viewHolder.viewButtonBg = btnViewBg;
            view.setTag(viewHolder);
            // Recorded so that recycleHolders can later free this row's thumbnail.
            holders.add(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (viewHolder == null) {
            return null;
        }
        if (items != null) {
            // A reused row's previous thumbnail is recycled before the new one is loaded, so each
            // bind decodes a fresh bitmap.
            viewHolder.recycleImage();

            // load data
            AbstractResItem e = items[position];
            e.setContext(context);
            // The ad-related views are hidden on every bind, so a reused row never shows them for
            // an effect.
            viewHolder.viewButton.setVisibility(View.GONE);
            viewHolder.adChoicesLayout.setVisibility(View.GONE);
            viewHolder.adImage.setVisibility(View.GONE);
            viewHolder.nameText.setVisibility(View.VISIBLE);
            SpecialEffectRes spc = (SpecialEffectRes) e;
            Bitmap thumbnail = spc.loadBitmap(context);
            if (thumbnail != null && !thumbnail.isRecycled()) {
                viewHolder.image.setImageBitmap(thumbnail);
            }

            // A non-empty tag takes precedence over the label; an effect with no tag shows its
            // label, for example Mosaic.
            String label = e.getTag();
            if (label == null || label.isEmpty()) {
                label = e.getLabel();
            }
            viewHolder.nameText.setText(label);

            // Binding the selected position points selectedText and selectedLayout at this row's
            // views, so setSelected later resets the label that is actually visible.
            if (position == selectedPosition) {
                viewHolder.nameText.setTextColor(context.getResources().
                        getColor(R.color.white));
                viewHolder.nameText.setBackgroundColor(context.getResources().
                        getColor(R.color.theme_assistant_color));
                selectedText = viewHolder.nameText;
                selectedLayout = viewHolder.container;
            } else {
                viewHolder.nameText.setTextColor(context.getResources().
                        getColor(R.color.color_main_background));
                viewHolder.nameText.setBackgroundColor(context.getResources().
                        getColor(R.color.white));
            }
        }
        // A reused row is first removed from the position it was cached under, so no two positions
        // share one view; for example, a row moved from position 2 to position 9 is left only
        // under key 9.
        viewCache.values().remove(view);
        viewCache.put(position, view);
        return view;
    }
}
