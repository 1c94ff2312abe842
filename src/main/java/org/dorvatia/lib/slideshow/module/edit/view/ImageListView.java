/*
 * Composite view that inflates ve_view_image_list and connects its DragGridView to an
 * ImageListAdapter. Click, adapter and drag callbacks are handled by helper listener classes, and
 * each one receives this view. Those helpers work through the package-private fields here: images,
 * the adapter, the multi-select and pushing flags, and the callback.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.edit.adapter.ImageListAdapter;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;

public class ImageListView extends LinearLayout {
    private DragGridView gridView;
    private TextView totalText;
    Context context;

    List<VepVideoImageRes> images = null;
    ImageListAdapter imageAdapter;
    ImageListCallback changeListener;

    boolean isMultiSelect = false;
    boolean isPushing = false;
    Button mutiSelButton = null;
    Handler handler = new Handler();
    boolean hasClicked = false;

    public ImageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ImageListView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.ve_view_image_list, this, true);
        gridView = (DragGridView) findViewById(R.id.gridView);
        totalText = (TextView) findViewById(R.id.total_text);

        findViewById(R.id.push_view).setOnClickListener(new ImageListClickListener(this));

        mutiSelButton = (Button) findViewById(R.id.muti_sel);
        mutiSelButton.setText(this.context.getText(R.string.muti_sel));
        mutiSelButton.setOnClickListener(new SelectModeClickListener(this));

        imageAdapter = new ImageListAdapter(context);
        imageAdapter.setListener(new ImageListListener(this));
        gridView.setAdapter(imageAdapter);
        // DragGridView reports item swaps, data changes and finished drags through this listener,
        // which holds a reference to this view.
        gridView.setDragListener(new ImageListAdapterListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
    }
}
