/*
 * Supplies the grid cells for a list of ThemeInfo items, showing each item's thumbnail and name
 * and marking one position as selected by recolouring its name label. getView inflates a cell and
 * its ViewHolder only when no view is recycled, then on each bind recycles the bitmap the cell
 * showed before, decodes the item's image, and records the view under its position. select uses
 * that record to restyle the chosen cell in place and restore the previous one, so selectedIndex,
 * selectedText and the views map have to stay in step.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.content.Context;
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

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsMyImageView;

public final class SpecialEffectAdapter extends BaseAdapter{

    private List<ThemeInfo> items;
    private Context context;
    private LayoutInflater inflater;
    private List<ViewHolder> holders = new ArrayList<>();
    /**
     * Position drawn with the selected colours; -1 means none, and no position equals it.
     */
    private int selectedIndex = -1;
    /**
     * Last view returned for each position, so select() can restyle a cell without rebinding.
     * A recycled view's old entry is removed when it is stored under a new position, so each view
     * is stored under at most one position.
     */
    HashMap<Integer,View> views = new HashMap<>();
    /**
     * Read by SpecialEffectAdListener.onAdLoaded, which unregisters this ad's view once this same
     * ad loads.
     */
    NativeAd nativeAd;
    /**
     * Log tag used by SpecialEffectAdListener.
     */
    String tag = "SpecialEffectAdapter";

    public SpecialEffectAdapter(Context context, List<ThemeInfo> items){
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Name label and container of the cell currently styled as selected, kept so select can give
     * the old label its normal colours when the selection moves.
     */
    android.widget.TextView selectedText;
    android.view.View selectedView;

    /**
     * Stores position as selected and, if a view is recorded for it, restyles that view at once
     * without notifying the adapter; with no recorded view, only selectedIndex changes and getView
     * applies the style on the next bind.
     */
    public void select(int position)
    {
        this.selectedIndex = position;
        View convertView = views.get(position);
        if (convertView != null) {
            ViewHolder holder = (ViewHolder)convertView.getTag();
            TextView text = holder.name;
            View view = holder.container;
            // Only a different label is reset to the unselected colours, so selecting the same
            // cell again skips the reset.
            if (text != selectedText){
                if (selectedText != null){
                    selectedText.setTextColor(this.context.getResources().getColor(R.color.color_main_background));
                    selectedText.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                    selectedText.invalidate();
                }
                selectedText = text;
            }

            if (view != selectedView){
                selectedView = view;
            }

                // Runs whether or not the label changed, so the selected colours are reapplied on
                // every call that finds a view.
                if (selectedText != null){
                    selectedText.setTextColor(this.context.getResources().getColor(R.color.white));
                    selectedText.setBackgroundColor(this.context.getResources().getColor(R.color.theme_assistant_color));
                    selectedText.invalidate();
                }

        }
    }


    @Override
    public int getCount() {
        // A null list gives zero cells, so no cell is requested for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }
    /**
     * One listener per adapter, reading this adapter's tag and nativeAd.
     */
    AdListener adListener = new SpecialEffectAdListener(this);

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        ViewHolder holder;
        // Only a new cell is inflated and given a holder; a recycled convertView carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.ve_special_effect_adapter_item, parent, false);
            android.view.ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(-1, -1);
            }
            // -1 is MATCH_PARENT, so the cell fills the parent's height; the fallback LayoutParams
            // use MATCH_PARENT on both sides.
            layoutParams.height = -1;
            convertView.setLayoutParams(layoutParams);
            SsMyImageView image = (SsMyImageView) convertView.findViewById(R.id.img_main);
            image.setImagePath("SpecialEffectAdapter");
            TextView name = (TextView) convertView.findViewById(R.id.txt_name);
            android.widget.FrameLayout container = (android.widget.FrameLayout) convertView.findViewById(R.id.ly_img_main);
            FrameLayout adChoices = (FrameLayout) convertView.findViewById(R.id.adchoicesLayout);
            TextView button = (TextView) convertView.findViewById(R.id.btn_view);
            View adImage = convertView.findViewById(R.id.img_ad);
            View buttonBg = convertView.findViewById(R.id.btn_view_bg);
            holder = new ViewHolder();
            holder.image = image;
            holder.container = container;
            holder.name = name;
            holder.button = button;
            holder.adChoices = adChoices;
            holder.adImage = adImage;
            holder.buttonBg = buttonBg;
            convertView.setTag(holder);
            this.holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled view with no ViewHolder tag is turned into a null return and is not recorded
        // in views.
        if (holder == null) {
            convertView = null;
        } else {
            if (this.items != null) {
                // Release the bitmap previously shown by a recycled view
                if (holder.image != null) {
                    // Cleared before recycling so the image view does not keep drawing a recycled
                    // bitmap; any drawable on the image must be a BitmapDrawable for the cast
                    // below.
                    android.graphics.drawable.Drawable drawable = holder.image.getDrawable();
                    holder.image.setImageBitmap(null);
                    if (drawable != null) {
                        android.graphics.drawable.BitmapDrawable bitmapDrawable = (android.graphics.drawable.BitmapDrawable) drawable;
                        bitmapDrawable.setCallback(null);
                        android.graphics.Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Frees the old pixels now rather than at garbage collection; each
                            // bind decodes a new bitmap with loadBitmap.
                            bitmap.recycle();
                        }
                    }
                }

                ThemeInfo item = this.items.get(position);
                // The ad views are hidden and the name shown on every bind, so a recycled cell
                // does not keep an earlier state.
                holder.button.setVisibility(View.GONE);
                holder.adChoices.setVisibility(View.GONE);
                holder.adImage.setVisibility(View.GONE);
                holder.name.setVisibility(View.VISIBLE);
                // Decodes on the calling thread, from assets or from a file depending on
                // sourceType; if decoding fails the image stays empty.
                android.graphics.Bitmap loadBitmap = item.loadBitmap(this.context);
                if (loadBitmap != null && !loadBitmap.isRecycled()) {
                    holder.image.setImageBitmap(loadBitmap);
                }


                String str = item.name;
                holder.name.setText(str);
                // A match also re-captures selectedText and selectedView, since the selected
                // position may now be shown by a different recycled view.
                if (position == this.selectedIndex) {
                    holder.name.setTextColor(this.context.getResources().getColor(R.color.white));
                    holder.name.setBackgroundColor(this.context.getResources().getColor(R.color.theme_assistant_color));
                    this.selectedText = holder.name;
                    this.selectedView = holder.container;
                } else {
                    // Any other position gets the normal colours, undoing selection styling left
                    // on a recycled view.
                    holder.name.setTextColor(this.context.getResources().getColor(R.color.color_main_background));
                    holder.name.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                }
            }
            // Removes the view's old position before storing the new one; e.g. a view moving from
            // position 2 to 9 leaves only key 9, so select(2) then finds no view and only updates
            // selectedIndex.
            this.views.values().remove(convertView);
            this.views.put(position, convertView);
        }

        return convertView;
    }
}
