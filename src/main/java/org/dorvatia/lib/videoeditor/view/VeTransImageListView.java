/*
 * Image list panel made of a grid backed by TransImageListAdapter over a VeResourceList, a
 * total-count label, a push toggle and a multi-select button. The owning editor drives it through
 * setResList, scrollToPosition, setPushSelected and the refresh methods, and reads the selection
 * through getSelectedResList. Every touch-down anywhere inside the panel is reported to the event
 * listener before normal dispatch.
 */
package org.dorvatia.lib.videoeditor.view;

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
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public class VeTransImageListView extends LinearLayout {

    private TextView totalText;
    GridView gridView;
    TransImageListAdapter adapter;

    VeResourceList resList = null;

    ImageListEventListener listener;

    boolean pushSelected = false;

    Context context;

    Button mutiSelButton = null;

    boolean multiSelect = false;

    /**
     * One-shot flag set by access$2500. It makes the next scrollToPosition call do nothing, and
     * that call clears it again.
     */
    boolean suppressScroll = false;

    Handler handler = new Handler();

    static boolean access$2500(VeTransImageListView view) {
        view.suppressScroll = true;
        return true;
    }

    public VeTransImageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public VeTransImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VeTransImageListView(Context context) {
        super(context);
        initView(context);
    }

    public final void setEventListener(ImageListEventListener listener) {
        this.listener = listener;
    }

    /**
     * The label uses R.string.Total_Cnt as a format string with the resource count as its only
     * argument. A null list leaves the label unchanged.
     */
    public final void setResList(VeResourceList resList) {
        this.resList = resList;
        if (this.adapter != null) {
            this.adapter.setSource(this.resList);
            this.adapter.notifyDataSetChanged();
        }
        if (this.resList != null) {
            String totalText1 = this.context
                    .getString(R.string.Total_Cnt);
            this.totalText.setText(String.format(totalText1, new Object[]{Integer.valueOf(this.resList.getResCount())}));
        }

    }

    /**
     * Scrolls the item to the top of the grid. The adapter is redrawn only when selectPosition
     * reports a change.
     */
    public final void scrollToPosition(int position) {
        if (this.suppressScroll) {
            this.suppressScroll = false;
        } else {
            if (this.gridView != null) {
                this.gridView.smoothScrollToPositionFromTop(position, 0);
            }
            if (this.adapter != null && this.adapter.selectPosition(position)) {
                this.adapter.notifyDataSetChanged();
            }

        }
    }

    public final void setPushSelected(boolean selected) {
        if (this.findViewById(R.id.push_imgview) != null) {
            if (selected) {
                this.findViewById(R.id.push_imgview).setSelected(true);
            } else {
                this.findViewById(R.id.push_imgview).setSelected(false);
            }
        }
    }

    /**
     * Performs the same label update as setResList, for when the count changes without a new list.
     */
    public final void updateTotalCount() {
        if (this.resList != null) {
            String totalText1 = this.context.getString(R.string.Total_Cnt);
            this.totalText.setText(String.format(totalText1,
                    new Object[]{Integer
                            .valueOf(this.resList.getResCount())}));
        }
    }

    public final void refresh() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }


    /**
     * Notifies the adapter before releasing it, whereas refresh only notifies.
     */
    public final void reload() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            this.adapter.release();
        }

    }

    /**
     * context is stored first because setResList and the multi-select button text read
     * this.context. The adapter gets its listener before it is attached to the grid.
     */
    private void initView(Context context) {
        this.context = context;
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_image_list2, this, true);
        this.gridView = (GridView) this.findViewById(R.id.gridView);
        this.totalText = (TextView) this.findViewById(R.id.total_text);
        this.findViewById(R.id.push_view).setOnClickListener(new ImageListAddClickListener(this));
        this.mutiSelButton = (Button) this.findViewById(R.id.muti_sel);
        this.mutiSelButton.setText(this.context.getText(R.string.muti_sel));
        this.mutiSelButton.setOnClickListener(new SelectModeToggleListener(this));
        this.adapter = new TransImageListAdapter(context);
        this.adapter.setListener(new ImageBinder(this));
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new TransImageListItemClickListener(this));
    }

    /**
     * Returns null when there is no adapter, so callers must check for both null and empty.
     */
    public final java.util.List<VeInputRes> getSelectedResList() {
        return this.adapter != null ? this.adapter.getSelected() : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports ACTION_DOWN before any child sees it and never consumes the event; the result is
        // whatever normal dispatch returns.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.listener != null) {
            this.listener.onItemsChanged();
        }
        return super.dispatchTouchEvent(event);
    }
}
