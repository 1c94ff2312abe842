/*
 * Panel that lists special effects from a SpecialEffectStore through a SpecialEffectControlAdapter
 * and routes add, ok, range and delete events to a SpecialEffectListener. The constructor inflates
 * the layout and wires the buttons and adapter. setFilterSource then feeds in the store and keeps
 * the add image visible only while the store is empty. The click listeners and runnables in this
 * package read the package-private fields directly.
 */
package org.dorvatia.lib.videoeffect.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectControlAdapter;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;

public final class SpecialEffectView extends LinearLayout {
    SpecialEffectListener listener;
    SpecialEffectStore filterSource;
    ImageView addButton;
    /**
     * Main-thread handler shared by the add-image click, the delete refresh and the scroll
     * runnable.
     */
    Handler handler;
    ListView listView;
    SpecialEffectControlAdapter adapter;
    private Context context;

    public SpecialEffectView(Context context) {
        super(context);
        this.addButton = null;
        this.handler = new Handler();
        this.context = context;
        this.context = context;
        ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_special_effect_edit, this, true);
        this.listView = (ListView)this.findViewById(R.id.stickerListView);
        this.addButton = (ImageView)this.findViewById(R.id.add_btn);
        // There are two add paths: effect_add calls onAddClick directly, while the add image,
        // wired at the end, posts through the handler first.
        this.findViewById(R.id.effect_add).setOnClickListener(new AddEffectClickListener(this));
        this.findViewById(R.id.effect_ok).setOnClickListener(new OkClickListener(this));
        this.adapter = new SpecialEffectControlAdapter(this.context);
        this.adapter.enableDelete();
        this.adapter.setListener(new FilterChangeListener(this));
        if(this.filterSource != null) {
            this.adapter.setEffectStore(this.filterSource);
        }

        this.listView.setAdapter(adapter);
        this.addButton.setOnClickListener(new AddButtonClickListener(this));
    }

    public final void reloadAdapter() {
        if(this.listView != null && this.adapter != null) {
            // Setting the adapter again makes the ListView rebuild its rows from scratch.
            this.listView.setAdapter(this.adapter);
        }
    }

    public final void setFilterSource(SpecialEffectStore filterSource) {
        this.filterSource = filterSource;
        if(this.adapter != null) {
            // The adapter receives the new store, which may be null, before the list is told its
            // data changed.
            this.adapter.setEffectStore(this.filterSource);
            this.adapter.notifyDataSetChanged();
        }

        if(this.filterSource != null) {
            if(this.filterSource.size() > 0) {
                this.addButton.setVisibility(View.INVISIBLE);
                // The scroll to the last effect runs 400 ms later on the handler.
                this.handler.postDelayed(new ScrollToLastRunnable(this), 400L);
            }
            else {
                this.addButton.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.addButton.setVisibility(View.VISIBLE);
        }
    }

    public final void selectFilter(int position) {
        if(this.adapter != null) {
            // The position goes to the adapter's setScale.
            this.adapter.setScale(position);
        }
    }

    public final void setListener(SpecialEffectListener listener) {
        this.listener = listener;
    }

    public final void resetFilters() {
        if(this.adapter != null) {
            // Releasing goes through the adapter; the view keeps its store reference.
            this.adapter.release();
        }
    }

    public final void hideToolbar() {
        this.findViewById(R.id.edit_toolbar).setVisibility(View.GONE);
    }
}
