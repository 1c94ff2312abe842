/*
 * Bottom panel that collects selected media into a four-column grid, shows a count against a
 * limit, and animates its height between collapsed and expanded. addItem accepts items up to
 * maxCount, and past that limit the listener hears onLimitReached. Removals arrive from the
 * adapter through onItemRemoved. The confirm button reports the selected items, or onNoneSelected
 * when there are none. The hint and the grid swap visibility as the list becomes non-empty or
 * empty.
 */
package org.belvonix.pick;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dorvatia.lib.belvonix.R;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.video.view.ItemRemovedListener;

public class VepMMResSelectedView extends LinearLayout implements View.OnClickListener, ItemRemovedListener {
    private MediaSelectAdapter adapter;
    private View confirmButton;
    /**
     * True while the panel is at its tall height; flipped by toggleExpanded.
     */
    private boolean expanded;
    private View hintView;
    private TextView infoText;
    /**
     * Square cell size in px, also used as the row height when scrolling.
     */
    private int itemWidth;
    private SelectionListener listener;
    /**
     * Selection cap: 60 by default, 50 after setMaxCount.
     */
    private int maxCount;
    private View pushIcon;
    private View pushLayout;
    private RecyclerView recyclerView;

    public VepMMResSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxCount = 60;
        this.expanded = false;
        this.itemWidth = 0;
        // Inflation must come first, because every findViewById below depends on it.
        View.inflate(this.getContext(), R.layout.vep_mms_muti_res_lv_image, this);
        this.infoText = (TextView) this.findViewById(R.id.tv_selected_info);
        this.pushLayout = this.findViewById(R.id.fl_push);
        this.pushLayout.setOnClickListener(this);
        this.pushIcon = this.findViewById(R.id.iv_push);
        this.confirmButton = this.findViewById(R.id.btn_confirm);
        this.hintView = this.findViewById(R.id.tv_hint);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv_selected);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        this.confirmButton.setOnClickListener(this);
        this.adapter = new MediaSelectAdapter(this.getContext());
        this.adapter.setListener(this);
        if(this.adapter != null) {
            this.adapter.setRecyclerView(this.recyclerView);
        }

        // Screen width minus both side paddings, split into four columns; e.g. 1080 px with 24 px
        // padding gives (1080 - 48) / 4 = 258.
        this.itemWidth = ((int)((DisplayUtils.getScreenWidth(this.getContext()) - this.getResources().getDimension(R.dimen.album_bottom_bar_horizontal_padding) * 2) / 4f));
        // Holders read this size when they are created.
        this.adapter.setItemSize(this.itemWidth);
        this.recyclerView.setAdapter(this.adapter);
        // Shows 0 against maxCount before anything is selected.
        this.updateInfo(0);
    }

    public VepMMResSelectedView(Context context) {
        // Chains to the three-argument constructor without attributes.
        this(context, null);
    }

    public VepMMResSelectedView(Context context, AttributeSet attrs) {
        // Chains with a default style of 0.
        this(context, attrs, 0);
    }

    private void updateInfo(int count) {
        // The string resource is a format taking the count and then the limit, and it is parsed as
        // HTML for styling.
        Spanned text = Html.fromHtml(String.format(this.getResources().getString(R.string.muti_video_info_image_count), Integer.valueOf(count), Integer.valueOf(this.maxCount)));
        this.infoText.setText(text);
    }

    public final synchronized void addItem(VepMediaItemRes res) {
        // At the cap the item is dropped, and only the listener is told.
        if(this.adapter.getItemCount() < this.maxCount) {
            this.adapter.addItem(res);
            // Scrolls by the height of all rows, ceil(count / 4) * itemWidth; e.g. 5 items give 2
            // rows, 516 px with 258 px cells.
            this.recyclerView.smoothScrollBy(0, (this.adapter.getItemCount() + 4 - 1) / 4 * this.itemWidth);
            this.updateInfo(this.adapter.getItemCount());
        }
        else if(this.listener != null) {
            this.listener.onLimitReached(this.maxCount);
        }

        // Leaves the empty state: the first add swaps the hint for the grid.
        if(this.hintView.getVisibility() == View.VISIBLE) {
            this.hintView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void setMaxCount() {
        // Lowers the cap to a fixed 50 and redraws the count; items already above 50 are kept.
        this.maxCount = 50;
        this.updateInfo(this.adapter.getItemCount());
    }

    @Override
    public final synchronized void onItemRemoved() {
        // Counts as if the removed item were already gone, taking the adapter count minus one;
        // e.g. removing the only item shows 0 and restores the hint.
        this.updateInfo(this.adapter.getItemCount() - 1);
        if(this.adapter.getItemCount() - 1 == 0) {
            this.hintView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    public final void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_confirm && this.listener != null) {
            // Confirming with nothing selected reports onNoneSelected instead of an empty list.
            if(this.adapter.getItemCount() == 0) {
                this.listener.onNoneSelected();
                return;
            }

            List paths = new ArrayList<>();
            Iterator iterator = this.adapter.getItems().iterator();
            while(iterator.hasNext()) {
                paths.add(((VepMediaItemRes)iterator.next()).getPath());
            }

            this.listener.onSelectedChanged(this.adapter.getItems());
        }

        if(v.getId() == R.id.fl_push) {
            this.toggleExpanded();
            // After the toggle, the icon's selected state mirrors expanded.
            this.pushIcon.setSelected(this.expanded);
        }
    }

    private synchronized void toggleExpanded() {
        boolean next = true;
        // The tall height is the screen height less 150 dp; the collapsed height comes from a
        // dimension resource.
        int expandedHeight = DisplayUtils.getScreenHeight(this.getContext()) - DisplayUtils.dpToPx(this.getContext(), 150f);
        int collapsedHeight = ((int)this.getResources().getDimension(R.dimen.lv_image_bottom_height));
        // The animator drives setHeight on this view's own layout params.
        HeightAnimationTarget target = new HeightAnimationTarget(this);
        ObjectAnimator animator;
        if(this.expanded) {
            // Each toggle animates from the current state's height to the other one over 500 ms.
            animator = ObjectAnimator.ofInt(target, "height", new int[]{expandedHeight, collapsedHeight});
        }
        else {
            animator = ObjectAnimator.ofInt(target, "height", new int[]{collapsedHeight, expandedHeight});
        }
        animator.setDuration(500);
        animator.start();
        // The flag flips as soon as the animation starts, not when it ends.
        if(this.expanded) {
            next = false;
        }

        this.expanded = next;
    }

    public final void refresh() {
        if(this.adapter != null) {
            // Only the adapter is cleared here; the count text and the hint are not updated.
            this.adapter.clearRecyclerView();
        }
    }
}
