/*
 * Custom FrameLayout that inflates the theme list layout into itself. It wires the horizontal list
 * inside to a ThemeListAdapter for the rows and a ThemeItemClickListener for taps. The listener
 * reads themeItems, itemSelectListener and adapter from this view each time a row is tapped.
 */
package org.dorvatia.lib.slideshow.module.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.view.VepResHorizontalListView;

/**
 * 主题列表HorizontalListView
 */
public class ThemeListView extends FrameLayout {

    /**
     * 主题item
     */
    ThemeItemList themeItems;
    /**
     * 主题item选择监听
     */
    ThemeSelectListener itemSelectListener;
    /**
     * 主题列表adapter
     */
    protected ThemeListAdapter adapter;
    /**
     * 主题列表
     */
    private VepResHorizontalListView filterListView;

    private Context context;

    public ThemeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_theme_list_view, this, true);
        filterListView = (VepResHorizontalListView) findViewById(R.id.hrzFilter);

        filterListView.setOnItemClickListener(new ThemeItemClickListener(this));
        // themeItems is still null within this constructor, so the adapter is built with a null
        // list and its getCount returns 0.
        adapter = new ThemeListAdapter(getContext(), themeItems);
        filterListView.setResAdapter(adapter);

    }


}
