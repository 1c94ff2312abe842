/*
 * Holds the views of one selected-media cell, sizes the cell to the adapter's square item size,
 * and routes delete clicks to the adapter.
 */
package org.belvonix.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvatia.lib.belvonix.R;

final class SelectedItemHolder extends RecyclerView.ViewHolder {
    final MediaSelectAdapter adapter;
    View deleteButton;
    ImageView thumbView;
    TextView timeView;
    ImageView videoIcon;

    public SelectedItemHolder(MediaSelectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View itemLayout = itemView.findViewById(R.id.rl_item);
        // Width and height both take itemSize so each cell is square; the adapter's itemSize is
        // read when the holder is created.
        itemLayout.getLayoutParams().height = this.adapter.itemSize;
        itemLayout.getLayoutParams().width = this.adapter.itemSize;
        this.thumbView = (ImageView) itemView.findViewById(R.id.iv_item);
        this.deleteButton = itemView.findViewById(R.id.delete);
        this.timeView = (TextView) itemView.findViewById(R.id.time_textView);
        // The adapter is the click listener for every delete button.
        this.deleteButton.setOnClickListener(adapter);
        this.videoIcon = (ImageView) itemView.findViewById(R.id.video_icon_imgView);
    }
}
