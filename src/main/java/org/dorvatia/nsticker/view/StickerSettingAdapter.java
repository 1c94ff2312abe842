package org.dorvatia.nsticker.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.dorvatia.lib.nsticker.R;

/**
 * One row per sticker group, with a handle; pressing the handle tells the listener, which starts
 * the drag.
 */
final class StickerSettingAdapter extends RecyclerView.Adapter<StickerSettingAdapter.GroupHolder> {
    private final Activity activity;
    private final List<StickerGroup> groups;
    private GroupSelectListener listener;

    StickerSettingAdapter(Activity activity, List<StickerGroup> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(activity).inflate(R.layout.vep_ns_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        holder.name.setText(groups.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    final class GroupHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        final TextView name;

        GroupHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_group_name);
            itemView.findViewById(R.id.img_drag).setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
                listener.onGroupSelected(this);
            }
            return false;
        }
    }
}
