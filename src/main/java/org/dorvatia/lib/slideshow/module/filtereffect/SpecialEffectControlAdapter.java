/*
 * Adapter for the effect timeline list: one row per effect in a SpecialEffectStore, each with a
 * thumbnail, a double seek bar for the effect's start–end range and an optional delete button. Row
 * events go through SeekBarChangeListener and DeleteClickListener to the ControlListener given to
 * setListener. setEffectStore and setScale should be called before rows are bound, since getCount
 * reads the store and getView scales ranges by scale. release drops the listener and context and
 * recycles the thumb and thumbnail bitmaps; after that, getView returns null.
 */
package org.dorvatia.lib.slideshow.module.filtereffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

/**
 * Adapter for list show.
 */
public final class SpecialEffectControlAdapter extends BaseAdapter {

    private Context context;
    private View headerView = null;
    /**
     * Every inflated row, so that release can detach their bitmaps.
     */
    private List<View> rowViews = new ArrayList<>();
    /**
     * Thumb images shared by every row's seek bar; each is decoded on first use and decoded again
     * only if it has been recycled.
     */
    private Bitmap leftCut;
    private Bitmap rightCut;
    /**
     * Thumbnails keyed by effect file path and shared across rows, so effects with the same path
     * reuse one bitmap.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Seek bar maximum; it stays 0 until setScale is called, which maps every range to 0..0.
     */
    private int scale = 0;
    private int count = 1;
    private boolean deletable = false;
    ControlListener listener;
    SpecialEffectStore effectStore;


    /**
     * Constructs a new {@link SpecialEffectControlAdapter}.
     *
     * @param context context.
     */
    public SpecialEffectControlAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets listener.
     *
     * @param l ControlListener
     */
    public final void setListener(ControlListener l) {
        listener = l;
    }

    /**
     * Sets effect store.
     *
     * @param store filter store
     */
    public final void setEffectStore(SpecialEffectStore store) {
        this.effectStore = store;
    }

    /**
     * Enables delete.
     */
    public final void enableDelete() {
        deletable = true;
    }

    /**
     * Sets the scale used for the seek bar range.
     *
     * @param value the scale
     */
    public final void setScale(int value) {
        scale = value;
    }

    @Override
    public final int getCount() {
        return effectStore != null ? effectStore.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return effectStore != null ? effectStore.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        Bitmap bitmap = null;

        // After release the context is null, so no rows are built.
        if (context == null || effectStore == null) {
            return null;
        }

        if (rowView == null) {
            //inflate row view.
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.ve_view_special_control_list_row, parent, false);
            rowViews.add(rowView);
        }

        SpecialEffectRes sr = (SpecialEffectRes)(getItem(position));

        if (leftCut == null || leftCut.isRecycled()) {
            leftCut = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ve_ss_cut_left);
        }

        if (rightCut == null || rightCut.isRecycled()) {
            rightCut = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ve__cut_right);
        }

        //init seek bar
        SsDoubleSeekBar2 seekBar = rowView.findViewById(R.id.sticker_control_row_seekbar);
        if (seekBar != null) {
            // The active thumb carries the row position, which SeekBarChangeListener reports as
            // the row index.
            seekBar.setActiveThumb(position);
            seekBar.setMaxProgress(scale);
            if (sr != null) {
                // Ranges are stored as fractions of the whole; with scale 1000, an effect from
                // 0.25 to 0.5 becomes progress 250 to 500, and the int casts truncate any
                // remainder.
                seekBar.setProgressRange((int)(sr.getStart() * scale), (int)(sr.getEnd() * scale));
            }
            seekBar.enableTimeLabels();
            seekBar.setThumbBitmaps(leftCut, rightCut);
            seekBar.setListener(new SeekBarChangeListener(this));
            seekBar.invalidate();
        }

        //show image view
        ImageView imageView = rowView.findViewById(R.id.sticker_control_row_img);
        if (imageView != null) {
            if (sr != null) {
                // The image is cleared first, so a reused row does not keep the previous effect's
                // picture if loading fails.
                imageView.setImageBitmap(null);

                if (bitmapCache == null) {
                    bitmapCache = new HashMap<>();
                }
                if (bitmapCache.containsKey(sr.getFilePath())) {
                    bitmap = bitmapCache.get(sr.getFilePath());

                }

                // A cache miss or a recycled cached bitmap triggers a decode, and only a usable
                // result is put in the cache.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = sr.loadBitmap(context);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmapCache.put(sr.getFilePath(), bitmap);
                    }
                }

                if (bitmap != null && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

        FrameLayout imgDelete = rowView.findViewById(R.id.itemDelete);

        if (imgDelete != null) {
            // The tag is position + 1000 as text, so row 3 gets "1003"; DeleteClickListener
            // subtracts 1000 to recover the index.
            imgDelete.setTag("" + (position + 1000));
            // deletable only changes through enableDelete, which switches it on for every row
            // bound afterwards.
            if (deletable) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.GONE);
            }
            // listener
            imgDelete.setOnClickListener(new DeleteClickListener(this));
        }

        return rowView;
    }


    /**
     * Release the adapter.
     */
    public final void release() {
        // Nulling the context makes later getView calls return null.
        listener = null;
        context = null;

        // Rows stay alive, so their seek bar bitmaps and images are detached before the bitmaps
        // are recycled below.
        if (rowViews != null) {
            int cnt = rowViews.size();
            View v;
            for (int i = 0; i < cnt; i++) {
                v = rowViews.get(i);

                SsDoubleSeekBar2 seekBar =
                        v.findViewById(R.id.sticker_control_row_seekbar);
                if (seekBar != null) {
                    seekBar.clearBitmaps();
                }

                ImageView imageView = v.findViewById(R.id.sticker_control_row_img);
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                }
            }
        }

        if (leftCut != null) {
            if (!leftCut.isRecycled()) {
                leftCut.recycle();
            }
            leftCut = null;
        }

        if (rightCut != null) {
            if (!rightCut.isRecycled()) {
                rightCut.recycle();
            }
            rightCut = null;
        }

        // Recycles every cached thumbnail and empties the cache, so no row keeps showing a
        // recycled bitmap from it.
        if (bitmapCache != null) {
            Collection<Bitmap> bmps = bitmapCache.values();
            for (Bitmap b : bmps) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }

            bitmapCache.clear();
        }
    }

}
