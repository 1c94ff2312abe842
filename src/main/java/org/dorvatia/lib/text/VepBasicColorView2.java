/*
 * Colour picker panel for a VepTextFixedView2, built from an inflated layout holding a colour
 * gallery and a colour grid. init inflates and binds both views. setTextView must run before
 * syncSelection, since it creates the ColorAdapter that feeds the grid and attaches a
 * ColorPickListener to the gallery. onSizeChanged sizes the gallery from a dimension resource and
 * selects a default entry on the first layout. syncSelection reads a colour index from the text
 * block and moves the gallery selection to it, clearing the grid's selection.
 */
package org.dorvatia.lib.text;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.dorvatia.lib.bg.view.VepColorGalleryView;
import org.dorvatia.lib.edit.ColorAdapter;
import org.dorvatia.lib.edit.VepTextFixedView2;
import org.dorvatia.lib.textview.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class VepBasicColorView2 extends FrameLayout {

    public VepBasicColorView2(Context context) {
        super(context);
        init(context);
    }

    public VepBasicColorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VepBasicColorView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    GridView gridView;

    private void init(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root and then added, so layout_ attributes on the layout's root
        // element are not applied.
        View view = mInflater.inflate(R.layout.vep_text_basic_view_color, null);
        addView(view);

        galleryView = (VepColorGalleryView) view.findViewById(R.id.color_gallery_view);
        galleryView.setFocusable(true);

        gridView = (GridView) view.findViewById(R.id.color_grid);
        // A transparent selector hides the grid's default tap highlight.
        gridView.setSelector(new ColorDrawable(0));

    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // itemSize is the dimension converted to dip by DisplayUtils; galleryTotalHeight converts
        // it back to pixels.
        final int itemSize = (int) DisplayUtils.px2dip(context, context.getResources().getDimension(R.dimen.basic_color_gallery_h));
        final int galleryTotalHeight = DisplayUtils.dip2px(context, itemSize);

        // Uses the full width and the computed height; the colour grid below takes the rest.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, galleryTotalHeight);
        galleryView.setLayoutParams(lp);

        // Integer division, e.g. itemSize 62 gives 12 and 48.
        galleryView.setGalleryItemSize(itemSize / 5, itemSize / 5 * 4);
        // default selection on first layout
        if (oldw == 0 && oldh == 0) {
            galleryView.setSelectedIndex(33);
        }
    }

    private Context context;
    private VepColorGalleryView galleryView;
    private VepTextFixedView2 textView;
    /**
     * Created together with textView in setTextView, so syncSelection's textView check also guards
     * its use.
     */
    ColorAdapter adapter;

    public final void setTextView(final VepTextFixedView2 textView) {
        this.textView = textView;
        adapter = new ColorAdapter(getContext(), this.textView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
        galleryView.setListener(new ColorPickListener(this,  this.textView));
    }

    public final void syncSelection() {
        if (this.textView != null) {
            if (null != this.textView.getTextBlock()) {
                int colorIndex = this.textView.getTextBlock().getSelectionEnd();
                // A negative index leaves both the gallery and the grid selection unchanged.
                if (colorIndex >= 0) {
                    adapter.clearSelection();
                    galleryView.setSelectedIndex(colorIndex);
                }
            }
        }
    }
}
