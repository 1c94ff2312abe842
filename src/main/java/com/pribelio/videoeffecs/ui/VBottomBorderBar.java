/*
 * Drives a border-editing bar inflated from a layout with a toolbar, and switches the area under
 * that toolbar between two states. In the mode state, set up by setupPanels, two 26dp buttons sit
 * under the toolbar with a horizontal list below them. In the colour state, set up by
 * showColorPanel, a panel with a seek bar and a colour gallery sits there instead. Each switch
 * first calls detachViews to remove every swappable child, then re-adds and re-constrains the
 * chosen views. These views are created once and reused. The toolbar's firstPanel and secondPanel
 * swap visibility along with the state. mode holds 3 or 4, and setModeOne and setModeTwo set it
 * while also changing the button images.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.bg.view.VepColorGalleryView;

public class VBottomBorderBar extends ConstraintLayout {

    ConstraintLayout content;
    ConstraintLayout toolbar;
    RecyclerView recycler;

    View firstPanel;
    View secondPanel;
    View colorPanel;
    VepColorGalleryView colorGallery;

    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView thirdButton;

    private TextView firstTab;
    private TextView secondTab;

    int buttonSize;

    /**
     * 3 selects the images set by setModeOne and 4 the images set by setModeTwo; setupPanels
     * reapplies whichever mode is current, and any other value leaves the images as they were.
     */
    int mode = 3;
    BorderBarListener listener;


    Handler handler = new Handler();

    /**
     * Set to true only when the colour panel is first inflated; clearColorPanelShown resets it.
     */
    boolean colorPanelShown = false;

    int defaultValue = 16;
    /**
     * Starts from defaultValue, 16.
     */
    int currentValue = defaultValue;

    public final void setListener(BorderBarListener listener) {
        this.listener = listener;
    }

    public final int getMode() {
        return mode;
    }

    // Replaces the mode buttons and list with the colour panel, inflating it on first use.
    static void showColorPanel(VBottomBorderBar bar) {
        bar.detachViews();
        // The panel is inflated with attachToRoot false, so it comes back unattached and can be
        // added to content further down. Its seek bar and gallery listeners are wired only on this
        // first inflation and stay in place through later detach and attach cycles.
        if (bar.colorPanel == null) {
            bar.colorPanel = LayoutInflater.from(bar.getContext()).inflate(R.layout.border_reedit_color_layout, bar, false);
            bar.seekBar = (SeekBar) bar.colorPanel.findViewById(R.id.border_seekbar);
            bar.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(bar));
            bar.colorGallery = (VepColorGalleryView) bar.colorPanel.findViewById(R.id.vep_color_gallery);
            bar.colorGallery.setFocusable(true);
            bar.colorGallery.setFocusEnabled(true);
            bar.colorGallery.setGalleryItemSize(10, 40);
            bar.colorGallery.setListener(new BorderBarSeekListener(bar));
            bar.colorPanelShown = true;
        }
        // Here the toolbar state is the reverse of setupPanels: firstPanel is shown and
        // secondPanel is hidden but keeps its space.
        if (bar.firstPanel.getVisibility() != View.VISIBLE) bar.firstPanel.setVisibility(View.VISIBLE);
        bar.secondPanel.setVisibility(View.INVISIBLE);
        // The panel gets a new id each time it is shown, and the constraints below use that id.
        // detachViews has already removed the panel, so no constraints remain from the earlier id.
        bar.colorPanel.setId(View.generateViewId());
        bar.content.addView(bar.colorPanel);
        int panelId = bar.colorPanel.getId();
        ConstraintSet set = new ConstraintSet();
        set.clone(bar.content);
        // Fills the area from the bottom of the toolbar to the bottom of content, from edge to
        // edge.
        set.connect(panelId, ConstraintSet.TOP, bar.toolbar.getId(), ConstraintSet.BOTTOM);
        set.connect(panelId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(panelId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(panelId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.applyTo(bar.content);
    }

    /**
     * Clears the flag and returns false whatever the flag held before.
     */
    static boolean clearColorPanelShown(VBottomBorderBar bar) {
        bar.colorPanelShown = false;
        return false;
    }

    public VBottomBorderBar(Context context) {
        super(context);
        initViews(context);
    }

    public VBottomBorderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VBottomBorderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * borderOption 4 switches to mode two and 3 to mode one; any other value leaves the mode
     * unchanged. borderValue serves as both the selected adapter position and the scroll target.
     * For example, selectIndex(4, 2) shows the nudge images, sets mode to 4, selects position 2
     * and scrolls to it. The cast relies on setupPanels having set an EffectAdapter.
     */
    public final void selectIndex(int borderOption, int borderValue) {
        if (rightButton != null && leftButton != null) {
            if (borderOption == 4) {
                setModeTwo();
            } else if (borderOption == 3) {
                setModeOne();
            }
        }
        if (recycler != null) {
            ((EffectAdapter) recycler.getAdapter()).setSelectedPosition(borderValue);
            recycler.scrollToPosition(borderValue);
        }
    }

    /**
     * Only re-enables focus on the gallery; the gallery is null until the colour panel has been
     * shown once.
     */
    public final void refreshColors() {
        if (colorGallery != null) {
            colorGallery.setFocusEnabled(true);
        }
    }

    private void initViews(Context context) {
        buttonSize = DisplayUtils.dpToPx(context, 32);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root, so layout is this bar itself and the
        // constraint set below is applied to it.
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.border_reedit_bar_layout, this, true);

        content = layout.findViewById(R.id.container);
        content.setBackgroundColor(Color.parseColor("#212121"));

        toolbar = content.findViewById(R.id.toolbar);

        secondPanel = toolbar.findViewById(R.id.second_panel);
        firstPanel = toolbar.findViewById(R.id.first_panel);


        // Stretches content to all four edges of the bar.
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(content.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(content.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(content.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(content.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(layout);


        firstTab = toolbar.findViewById(R.id.selected);
        firstTab.setOnClickListener(new BorderBarFirstClickListener(this));

        secondTab = toolbar.findViewById(R.id.delete);
        secondTab.setOnClickListener(new BorderBarResetClickListener(this));

        thirdButton = toolbar.findViewById(R.id.next);

        thirdButton.setOnClickListener(new BorderBarClickListener(this));

        this.setOnClickListener(new BorderBarNoopClickListener(this));

        // The bar starts out in the mode state.
        setupPanels();

    }

    /**
     * The list, its adapter and both buttons are created only on the first call; later calls reuse
     * them and only re-add and re-constrain them. The click listeners are set again on every call,
     * replacing the earlier ones.
     */
    final void setupPanels() {
        detachViews();

        if (recycler == null) {
            recycler = new RecyclerView(getContext());
            EffectAdapter adapter = new EffectAdapter(this);
            adapter.setListener(new BorderBarRangeListener(this));
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        if (leftButton == null) {
            leftButton = new ImageView(getContext());
        }


        if (rightButton == null) {
            rightButton = new ImageView(getContext());
        }

        // Restores the images for the current mode after the views are re-added; for example, with
        // mode 4 the nudge images return when the bar comes back from the colour panel.
        if (mode == 3) {
            setModeOne();
        } else if (mode == 4) {
            setModeTwo();
        }

        leftButton.setOnClickListener(new BorderBarApplyClickListener(this));
        rightButton.setOnClickListener(new BorderBarPreviewClickListener(this));

        // Fresh ids on every call, matched by the constraint set built just below.
        recycler.setId(View.generateViewId());
        leftButton.setId(View.generateViewId());
        rightButton.setId(View.generateViewId());

        content.addView(leftButton);
        content.addView(rightButton);
        content.addView(recycler);

        int recyclerId = recycler.getId();
        int hideId = leftButton.getId();
        int showId = rightButton.getId();

        int bsize = DisplayUtils.dpToPx(getContext(), 26);
        ConstraintSet set = new ConstraintSet();

        set.clone(content);

        // rightButton (showId) and leftButton (hideId) are linked to each other end to start with
        // 60dp margins, and each is linked to its parent edge. This forms a centred horizontal
        // chain with rightButton on the left and leftButton on the right, both 32dp below the
        // toolbar.
        set.connect(showId, ConstraintSet.TOP, toolbar.getId(), ConstraintSet.BOTTOM, DisplayUtils.dpToPx(getContext(), 32));
        set.connect(showId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(showId, ConstraintSet.END, hideId, ConstraintSet.START, DisplayUtils.dpToPx(getContext(), 60));
        set.connect(hideId, ConstraintSet.TOP, toolbar.getId(), ConstraintSet.BOTTOM, DisplayUtils.dpToPx(getContext(), 32));
        set.connect(hideId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(hideId, ConstraintSet.START, showId, ConstraintSet.END, DisplayUtils.dpToPx(getContext(), 60));


        set.removeFromVerticalChain(showId);
        set.constrainWidth(hideId, bsize);
        set.constrainHeight(hideId, bsize);

        set.constrainWidth(showId, bsize);
        set.constrainHeight(showId, bsize);

        // The list fills from the bottom of the buttons to the bottom of content, from edge to
        // edge.
        set.connect(recyclerId, ConstraintSet.TOP, hideId, ConstraintSet.BOTTOM);
        set.connect(recyclerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        set.connect(recyclerId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(recyclerId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        set.applyTo(content);



        // In the mode state secondPanel is shown. firstPanel is set to INVISIBLE rather than GONE,
        // so it keeps its space in the toolbar.
        if (secondPanel.getVisibility() != View.VISIBLE) secondPanel.setVisibility(View.VISIBLE);
        firstPanel.setVisibility(View.INVISIBLE);
    }


    /**
     * Does nothing until both buttons exist, so mode stays as it was if this is called early.
     */
    final void setModeOne() {
        if (leftButton != null && rightButton != null) {
            leftButton.setImageResource(R.drawable.ic_empty_normal);
            rightButton.setImageResource(R.drawable.ic_empty_active);
            mode = 3;
        }
    }

    final void setModeTwo() {
        if (leftButton != null && rightButton != null) {
            leftButton.setImageResource(R.drawable.ic_nudge_normal);
            rightButton.setImageResource(R.drawable.ic_nudge_active);
            mode = 4;
        }
    }


    /**
     * Each removal is guarded, and ViewGroup.removeView ignores a view that is not a child, so
     * this can be called from either state.
     */
    final void detachViews() {

        if (content != null) {
            if (colorPanel != null) {
                content.removeView(colorPanel);
            }

            if (rightButton != null) content.removeView(rightButton);
            if (leftButton != null) content.removeView(leftButton);
            if (recycler != null) content.removeView(recycler);
        }
    }


    /**
     * Assigned when the colour panel is first inflated.
     */
    SeekBar seekBar = null;

    /**
     * Starts as black.
     */
    int selectedColor = Color.BLACK;

    // Maps a width:height aspect pair to its ratio code; 0 when the pair is not listed.
    public static int getAspectRatioCode(int category, int aspectWidth, int aspectHigh) {
        int code = 0;
        // Under category 0 every check runs in turn and a later match would overwrite code, but
        // the listed pairs are all different, so at most one matches. For example, (0, 16, 9)
        // gives 8. Only the listed pairs match, so (0, 2, 2) gives 0, as does any category other
        // than 0.
        switch (category) {
            case 0:
                if (aspectWidth == 1 && aspectHigh == 1) {
                    code = 1;
                }

                if (aspectWidth == 4 && aspectHigh == 5) {
                    code = 2;
                } else if (aspectWidth == 5 && aspectHigh == 4) {
                    code = 3;
                }

                if (aspectWidth == 4 && aspectHigh == 3) {
                    code = 4;
                } else if (aspectWidth == 3 && aspectHigh == 4) {
                    code = 5;
                }

                if (aspectWidth == 2 && aspectHigh == 1) {
                    code = 6;
                } else if (aspectWidth == 1 && aspectHigh == 2) {
                    code = 7;
                }
                if (aspectWidth == 16 && aspectHigh == 9) {
                    code = 8;
                } else if (aspectWidth == 9 && aspectHigh == 16) {
                    code = 9;
                }
                if (aspectWidth == 3 && aspectHigh == 5) {
                    code = 10;
                } else if (aspectWidth == 5 && aspectHigh == 3) {
                    code = 11;
                }
                break;
            case 2:
                code = 0;
                break;
        }
        return code;
    }
}
