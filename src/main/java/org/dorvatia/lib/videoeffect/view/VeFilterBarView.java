/*
 * Inflates ve_video_effect_view and fills its hrzFilter list with filters from FilterItemList,
 * shown through a FilterAdapter. Each item gets the same placeholder bitmap, loaded from the asset
 * filter/mm.jpg, as its source image. Taps on the list go to a FilterItemClickListener built with
 * this view.
 */
package org.dorvatia.lib.videoeffect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.filter.FilterAdapter;
import org.dorvatia.lib.slideshow.module.filter.FilterItemList;
import org.dorvatia.lib.view.VepResHorizontalListView;

public class VeFilterBarView extends LinearLayout {
    private VepResHorizontalListView listView;
    private Bitmap placeholderBitmap = null;
    protected FilterAdapter adapter;

    FilterItemList resProvider;

    FilterBarListener callback;

    public VeFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_video_effect_view, this, true);

        this.setupFilterList();
    }

    private void setupFilterList() {
        this.listView = (VepResHorizontalListView) this.findViewById(R.id.hrzFilter);
        this.resProvider = new FilterItemList(this.getContext());
        this.listView.setOnItemClickListener(new FilterItemClickListener(this));

        final int resCount = this.resProvider.getCount();

        final FilteredResItem items[] = new FilteredResItem[resCount];

        // Loaded at most once per view and shared by every item, so recycling it affects all of
        // them.
        if (this.placeholderBitmap == null || this.placeholderBitmap.isRecycled())
            this.placeholderBitmap = BitmapDecoder.loadAssetResource(this.getResources(), "filter/mm.jpg");

        for (int i = 0; i < resCount; i++) {
            // Provider items are cast to FilteredResItem; a count of zero yields an empty adapter.
            items[i] = (FilteredResItem) this.resProvider.getItem(i);
            items[i].setSourceBitmap(this.placeholderBitmap);
        }

        this.adapter = new FilterAdapter(this.getContext(), items);
        this.listView.setResAdapter(this.adapter);
    }

}
