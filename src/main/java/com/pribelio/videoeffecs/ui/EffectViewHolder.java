/*
 * Holds one aspect ratio item's label view, which EffectAdapter fills with icon, text, colour and
 * click handler on each bind.
 */
package com.pribelio.videoeffecs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

final class EffectViewHolder extends RecyclerView.ViewHolder {
    final VBottomBorderBar bar;
    TextView label;

    EffectViewHolder(VBottomBorderBar bar, View view) {
        super(view);
        this.bar = bar;
        this.label = (TextView) view.findViewById(R.id.label);
    }
}
