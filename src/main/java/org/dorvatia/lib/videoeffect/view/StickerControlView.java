/*
 * Sticker list panel backed by a StickerControlAdapter that shows the stickers of one type from a
 * StickerStore. Range edits from the adapter and clicks on the add button go to a StickerCallback.
 * setSource swaps the store and type, rebinding the list only when the type changes, and hides the
 * add button once the store holds stickers of that type.
 */
package org.dorvatia.lib.videoeffect.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.sticker.StickerControlAdapter;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;

public final class StickerControlView extends LinearLayout {
    StickerCallback listener;
    StickerStore source;
    private int stickerType;
    View addButton;
    ListView listView;
    StickerControlAdapter adapter;
    private Context context;

    public StickerControlView(Context context) {
        super(context);
        // Type 1 is used until setSource supplies another.
        this.stickerType = 1;
        this.addButton = null;
        this.context = context;
        this.context = context;
        ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_sticker_control2, this, true);
        this.listView = (ListView)this.findViewById(R.id.stickerListView);
        this.addButton = this.findViewById(R.id.add_btn);
        this.addButton.setOnClickListener(new StickerAddClickListener(this));
        this.adapter = new StickerControlAdapter(this.context);
        this.adapter.setListener(new StickerChangeListener(this));
        if(this.source != null) {
            this.adapter.setStore(this.source, this.stickerType);
        }

        this.listView.setAdapter(this.adapter);
    }

    public final void setSource(StickerStore source, int type) {
        // The old type is kept to decide below whether the list must be rebound.
        int previousType = this.stickerType;
        this.stickerType = type;
        this.source = source;
        if(this.adapter != null) {
            this.adapter.setStore(this.source, this.stickerType);
            this.adapter.notifyDataSetChanged();
            // Going from type 1 to 2 resets the list by setting the adapter again; the same type
            // only gets notifyDataSetChanged.
            if(previousType != this.stickerType) {
                this.listView.setAdapter(this.adapter);
            }
        }

        if(this.addButton != null) {
            // A null store or a count of 0 or less keeps the add button visible; otherwise it is
            // GONE and takes no layout space.
            if(this.source == null || this.source.countByType(this.stickerType) <= 0) {
                this.addButton.setVisibility(View.VISIBLE);
            }
            else {
                this.addButton.setVisibility(View.GONE);
            }
        }
    }

    public final void selectSticker(int position) {
        if(this.adapter != null) {
            // The position goes to the adapter's setDuration.
            this.adapter.setDuration(position);
        }

    }

    public final void setListener(StickerCallback listener) {
        this.listener = listener;
    }

    public final void resetSelection() {
        if(this.adapter != null) {
            this.adapter.release();
        }

    }
}
