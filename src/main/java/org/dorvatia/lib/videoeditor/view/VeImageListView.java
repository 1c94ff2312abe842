/*
 * Shows the session's resources in a draggable grid, with a total count, a push toggle and a
 * multi-select button. The grid's adapter owns the selection, and getSelectedList hands it to the
 * base edit view, which also drives scrolling and the push state. setSession rebinds the adapter
 * and refreshes the total text. markSkipScroll can suppress a single scrollToPosition call, and
 * the flag is cleared when that call consumes it.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.edit.view.DragGridView;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public class VeImageListView
        extends LinearLayout {
    private boolean expanded;

    ImageListAdapter adapter;

    ImageListEventListener listener;

    DragGridView gridView;

    boolean pushSelected = false;

    private TextView totalText;

    Context context;

    boolean multiSelect = false;

    Button mutiSelButton = null;

    Handler handler = new Handler();

    VeResourceList session = null;

    /**
     * Consumed by scrollToPosition: the first call after markSkipScroll clears it and returns, and
     * later calls scroll normally.
     */
    boolean skipScroll = false;

    /** Makes the next scrollToPosition call a no-op. */
    static boolean markSkipScroll(VeImageListView view) {
        view.skipScroll = true;
        return true;
    }

    public VeImageListView(Context context) {
        super(context);
        initView(context);
    }

    public VeImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VeImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void setListener(ImageListEventListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds the adapter and redraws it. The total text is only updated when the new session is
     * non-null, so clearing the session leaves the old count shown.
     */
    public final void setSession(VeResourceList editorSession) {
        this.session = editorSession;
        if (this.adapter != null) {
            this.adapter.setSource(editorSession);
            this.adapter.notifyDataSetChanged();
        }
        if (this.session != null) {
            // Total_Cnt is a format pattern that is filled in with the session's resource count.
            String text = this.context.getString(R.string.Total_Cnt);
            this.totalText.setText(String.format(text,
                    this.session.getResCount()));
        }
    }

    /**
     * Scrolls the grid so that position sits at the top and asks the adapter to select it. The
     * adapter is redrawn only when selectPosition reports a change.
     */
    public final void scrollToPosition(int position) {
        if (this.skipScroll) {
            this.skipScroll = false;
        } else {
            if (this.gridView != null) {
                this.gridView.smoothScrollToPositionFromTop(position, 0);
            }
            if ((this.adapter != null) && (this.adapter.selectPosition(position))) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The push state lives in the push icon's selected flag. Without that view, the list reads as
     * not pushed.
     */
    public final boolean isPushSelected() {
        View pushView = findViewById(R.id.push_imgview);
        if (pushView != null) {
            return pushView.isSelected();
        }
        return false;
    }

    /** Whether the list is shown at its full height (the filter panel toggles it). */
    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Turns off the adapter's delete mode. No redraw is requested here, so the grid shows the
     * change at its next refresh.
     */
    public final void resetSelection() {
        if (this.adapter != null) {
            this.adapter.showDelete = false;
        }
    }

    public final void setPushSelected(boolean flag) {
        if (findViewById(R.id.push_imgview) != null) {
            if (flag) {
                findViewById(R.id.push_imgview).setSelected(true);
            } else {
                findViewById(R.id.push_imgview).setSelected(false);
            }
        }
    }

    public final void updateTotalCount() {
        if ((this.session != null)
                && (this.totalText != null)) {
            String text = this.context.getString(R.string.Total_Cnt);
            this.totalText.setText(String.format(text, new Object[]{Integer.valueOf(this.session.getResCount())}));
        }
    }

    public final void notifyDataChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the adapter's source and redraws it before releasing it. The adapter itself stays
     * attached to the grid.
     */
    public final void clearAdapterSession() {
        if (this.adapter != null) {
            this.adapter.setSource((VeResourceList) null);
            this.adapter.notifyDataSetChanged();
            this.adapter.release();
        }
    }

    /**
     * Inflates the list layout, attaches a new adapter to the grid, and wires the push,
     * multi-select, drag, item and item-click listeners, each of which receives this view.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_view_image_list, this, true);
        this.gridView = ((DragGridView) findViewById(R.id.gridView));
        this.totalText = ((TextView) findViewById(R.id.total_text));
        findViewById(R.id.push_view).setOnClickListener(new ListViewClickListener(this));
        this.mutiSelButton = ((Button) findViewById(R.id.muti_sel));
        this.mutiSelButton.setText(this.context.getText(R.string.muti_sel));
        this.mutiSelButton.setOnClickListener(new SelectAllToggleListener(this));
        this.adapter = new ImageListAdapter(context);
        this.adapter.setListener(new ImageListItemListener(this));
        this.gridView.setAdapter(this.adapter);
        this.gridView.setDragListener(new ImageListBridge(this));
        this.gridView.setOnItemClickListener(new ImageListItemClickListener(this));
    }

    /**
     * Returns null only when no adapter exists. Otherwise it returns whatever the adapter reports
     * as selected.
     */
    public final List<VeInputRes> getSelectedList() {
        if (this.adapter != null) {
            return this.adapter.getSelected();
        }
        return null;
    }
}
