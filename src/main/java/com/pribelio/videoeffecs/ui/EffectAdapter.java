/*
 * Backs the aspect ratio picker: twelve items, each drawn from parallel arrays of plain icons,
 * selected icons and label strings indexed by position. The selected item shows its selected icon
 * and colour; tapping a label runs EffectItemClickListener, which moves the selection and reports
 * the item's {x, y, mode} preset from getAspectRatio to the listener. selectedPosition starts at
 * 0, the free ratio, and is written both here and directly by the click listener, and read by
 * BorderBarPreviewClickListener.
 */
package com.pribelio.videoeffecs.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribelio.videoeffecs.R;

final class EffectAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so EffectItemClickListener can update it without going through
     * setSelectedPosition.
     */
    int selectedPosition;
    AspectRatioSelectListener listener;
    final VBottomBorderBar bar;
    private int[] drawableIds;
    private int[] selectedDrawableIds;
    private int[] textIds;
    private int selectedColor;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Drawable drawable;
        EffectViewHolder viewHolder = (EffectViewHolder) holder;
        // Only the item at selectedPosition gets the selected icon and colour; every other item
        // gets the plain icon and text colour -1.
        if (i == selectedPosition) {
            drawable = this.bar.getResources().getDrawable(selectedDrawableIds[i]);
            viewHolder.label.setTextColor(selectedColor);
        } else {
            viewHolder.label.setTextColor(-1);
            drawable = this.bar.getResources().getDrawable(drawableIds[i]);
        }
        // Bounds are required because setCompoundDrawables draws with the bounds already set on
        // the drawable; the icon is sized to a buttonSize square.
        drawable.setBounds(0, 0, bar.buttonSize, this.bar.buttonSize);
        viewHolder.label.setCompoundDrawables(null, drawable, null, null);
        viewHolder.label.setText(textIds[i]);
        // A fresh listener is attached on every bind; it reads the holder's adapter position at
        // click time, so a recycled holder still reports its current item.
        viewHolder.label.setOnClickListener(new EffectItemClickListener(this, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.bar.getContext()).inflate(R.layout.effect_item, viewGroup, false);
        return new EffectViewHolder(this.bar, inflate);
    }

    public EffectAdapter(VBottomBorderBar bar) {
        this.bar = bar;
        this.drawableIds = new int[]{R.drawable.ve_ratio_free, R.drawable.ve_ratio_1_1, R.drawable.ve_ratio_4_5, R.drawable.ve_ratio_5_4, R.drawable.ve_ratio_4_3, R.drawable.ve_ratio_3_4, R.drawable.ve_ratio_2_1, R.drawable.ve_ratio_1_2, R.drawable.ve_ratio_16_9, R.drawable.ve_ratio_9_16, R.drawable.ve_ratio_3_5, R.drawable.ve_ratio_5_3};
        this.selectedDrawableIds = new int[]{R.drawable.ve_ratio_free_sel, R.drawable.ve_ratio_1_1_sel, R.drawable.ve_ratio_4_5_sel, R.drawable.ve_ratio_5_4_sel, R.drawable.ve_ratio_4_3_sel, R.drawable.ve_ratio_3_4_sel, R.drawable.ve_ratio_2_1_sel, R.drawable.ve_ratio_1_2_sel, R.drawable.ve_ratio_16_9_sel, R.drawable.ve_ratio_9_16_sel, R.drawable.ve_ratio_3_5_sel, R.drawable.ve_ratio_5_3_sel};
        this.textIds = new int[]{R.string.ratio_free, R.string.ratio_1_1, R.string.ratio_4_5, R.string.ratio_5_4, R.string.ratio_4_3, R.string.ratio_3_4, R.string.ratio_2_1, R.string.ratio_1_2, R.string.ratio_16_9, R.string.ratio_9_16, R.string.ratio_3_5, R.string.ratio_5_3};
        // Fallback colour used when the bar has no context; otherwise the effect_selected colour
        // resource replaces it.
        this.selectedColor = -65536;
        if (bar.getContext() != null) {
            this.selectedColor = bar.getContext().getResources().getColor(R.color.effect_selected);
        }
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setListener(AspectRatioSelectListener effectSelectListener) {
        this.listener = effectSelectListener;
    }

    /**
     * Rebinds both the old and the new item before storing the new position; when the position is
     * unchanged only that one item is refreshed.
     */
    public final void setSelectedPosition(int i) {
        if (i != this.selectedPosition) {
            notifyItemChanged(this.selectedPosition);
            notifyItemChanged(i);
            this.selectedPosition = i;
            return;
        }
        notifyItemChanged(i);
    }

    @Override
    public final int getItemCount() {
        // Item count comes from the label array; the two icon arrays must have the same length, or
        // binding would index past them.
        return this.textIds.length;
    }

    // Aspect ratio preset {x, y, mode} for the given item position.
    final int[] getAspectRatio(int i) {
        // Stays null for negative positions, which EffectItemClickListener checks for before
        // calling its listener.
        int[] iArr = null;
        if (i >= 0 && i <= this.textIds.length) {
            iArr = new int[3];
            // Position 0 is the free preset {0, 0, 2}; positions 1 to 11 are fixed ratios with
            // mode 0, for example position 8 gives {16, 9, 0} and position 9 gives {9, 16, 0}.
            switch (i) {
                case 0:
                    iArr[0] = 0;
                    iArr[1] = 0;
                    iArr[2] = 2;
                    break;
                case 1:
                    iArr[0] = 1;
                    iArr[1] = 1;
                    iArr[2] = 0;
                    break;
                case 2:
                    iArr[0] = 4;
                    iArr[1] = 5;
                    iArr[2] = 0;
                    break;
                case 3:
                    iArr[0] = 5;
                    iArr[1] = 4;
                    iArr[2] = 0;
                    break;
                case 4:
                    iArr[0] = 4;
                    iArr[1] = 3;
                    iArr[2] = 0;
                    break;
                case 5:
                    iArr[0] = 3;
                    iArr[1] = 4;
                    iArr[2] = 0;
                    break;
                case 6:
                    iArr[0] = 2;
                    iArr[1] = 1;
                    iArr[2] = 0;
                    break;
                case 7:
                    iArr[0] = 1;
                    iArr[1] = 2;
                    iArr[2] = 0;
                    break;
                case 8:
                    iArr[0] = 16;
                    iArr[1] = 9;
                    iArr[2] = 0;
                    break;
                case 9:
                    iArr[0] = 9;
                    iArr[1] = 16;
                    iArr[2] = 0;
                    break;
                case 10:
                    iArr[0] = 3;
                    iArr[1] = 5;
                    iArr[2] = 0;
                    break;
                case 11:
                    iArr[0] = 5;
                    iArr[1] = 3;
                    iArr[2] = 0;
                    break;
            }
        }
        return iArr;
    }
}
