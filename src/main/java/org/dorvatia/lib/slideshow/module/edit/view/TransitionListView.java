/*
 * Composite view like ImageListView, but built from ve_view_image_list2 with a plain GridView and
 * a TransitionListAdapter, so cells can be clicked but not dragged. The helper listeners for the
 * push view, the multi-select button, the adapter and item clicks each receive this view and work
 * through its package-private fields. Only the constructors that take an AttributeSet exist.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.edit.adapter.TransitionListAdapter;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;

public class TransitionListView extends LinearLayout {
    private GridView gridView;
    private TextView totalText;
    Context context;

    private List<VepVideoImageRes> images = null;
    TransitionListAdapter imageAdapter;
    ImageListCallback changeListener;

    boolean isMultiSelect = false;
    boolean isPushing = false;
    Button mutiSelButton = null;
    boolean hasClicked = false;
    Handler handler = new Handler();

    public TransitionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public TransitionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children here and the lookups below
        // find them.
        inflater.inflate(R.layout.ve_view_image_list2, this, true);
        gridView = (GridView) findViewById(R.id.gridView);
        totalText = (TextView) findViewById(R.id.total_text);

        findViewById(R.id.push_view).setOnClickListener(new TransitionListClickListener(this));

        mutiSelButton = (Button) findViewById(R.id.muti_sel);
        mutiSelButton.setText(this.context.getText(R.string.muti_sel));
        mutiSelButton.setOnClickListener(new TransitionListSelectClickListener(this));

        imageAdapter = new TransitionListAdapter(context);
        imageAdapter.setListener(new TransitionListListener(this));
        gridView.setAdapter(imageAdapter);
        // Unlike ImageListView, no drag listener is set, because the grid is a plain GridView.
        gridView.setOnItemClickListener(new TransitionListItemClickListener(this));
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        // Every event goes to the default dispatch unchanged, so the children handle touches as
        // usual.
        return super.dispatchTouchEvent(ev);
    }
}
