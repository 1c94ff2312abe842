/*
 * Effect picker that fills a horizontal list from ThemeInfoList. On a choice it passes the
 * ThemeInfo to the callback and marks that position selected in the adapter. effectList copies the
 * manager's entries in the same order, so positions in the list and in the manager match, and
 * reloadEffects keeps them in step. selectEffectByName looks an effect up by name, applies it and
 * scrolls the list toward it.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.theme.SpecialEffectAdapter;
import org.dorvatia.lib.videoeditor.theme.ThemeInfo;
import org.dorvatia.lib.videoeditor.theme.ThemeInfoList;
import org.dorvatia.lib.view.VepResHorizontalListView;

public class VeVideoThemeView extends FrameLayout {
    private ImageView okButton;
    protected SpecialEffectAdapter effectAdapter;
    private VepResHorizontalListView effectListView;
    private ThemeInfoList effectManager;
    private List<ThemeInfo> effectList;
    private int defaultHeight;
    private int listHeight;
    private Context context;
    ThemeCallbackAdapter effectCallback;

    /**
     * Lets other classes in this package reach the private applyEffect.
     */
    static void access$1700(VeVideoThemeView view, int position) {
        view.applyEffect(position);
    }

    public VeVideoThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.effectList = new ArrayList();
        this.defaultHeight = 100;
        this.listHeight = 100;
        this.context = context;
        this.initView();
    }

    public VeVideoThemeView(Context context) {
        super(context);
        this.effectList = new ArrayList();
        this.defaultHeight = 100;
        this.listHeight = 100;
        this.context = context;
        this.initView();
    }

    public final void setCallback(ThemeCallbackAdapter callback) {
        this.effectCallback = callback;
    }

    private void initView() {
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_video_effect_view, this, true);
        this.initListViews();
    }

    private void initListViews() {
        this.listHeight = DisplayUtils.getScreenHeight(this.context) - DisplayUtils.dpToPx(this.context, 130.0F);
        this.effectListView = (VepResHorizontalListView) this.findViewById(R.id.hrzFilter);
        this.effectManager = new ThemeInfoList(this.context);
        this.okButton = (ImageView) this.findViewById(R.id.img_ok);
        this.okButton.setOnClickListener(new ThemeBackClickListener(this));
        this.effectListView.setOnItemClickListener(new ThemeItemClickListener(this));
        this.findViewById(R.id.store_view).setVisibility(VISIBLE);
        this.findViewById(R.id.store_view).setOnClickListener(new ThemeApplyClickListener(this));
        int count = this.effectManager.size();

        // The list is filled before the adapter is built on it.
        for (int i = 0; i < count; ++i) {
            effectList.add(this.effectManager.get(i));
        }

        this.effectAdapter = new SpecialEffectAdapter(this.getContext(), this.effectList);
        this.effectListView.setResAdapter(this.effectAdapter);
        this.findViewById(R.id.FrameLayout1).setOnClickListener(new ThemeNoopClickListener(this));
    }

    /**
     * Reads the effect from the manager by position, so the position must follow effectList's
     * order. Without a callback nothing changes, not even the adapter's selection.
     */
    private void applyEffect(int position) {
        ThemeInfo effect = this.effectManager.get(position);
        if (effect != null && this.effectCallback != null) {
            this.effectCallback.onSelected(effect);
            this.effectAdapter.select(position);
        }

    }

    /**
     * Clears and refills the same list object the adapter was built with, rather than assigning a
     * new one, and then notifies the adapter.
     */
    public final void reloadEffects() {
        this.effectManager.reload(this.context);
        this.effectList.clear();
        int count = this.effectManager.size();

        for (int i = 0; i < count; ++i) {
            effectList.add(this.effectManager.get(i));
        }

        if (this.effectAdapter != null) {
            this.effectAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Null or empty names are ignored, as are names the manager does not know (index -1).
     */
    public final void selectEffectByName(String effectName) {
        if (!TextUtils.isEmpty(effectName)) {
            int index = this.effectManager.indexOfName(effectName);
            if (index != -1) {
                this.applyEffect(index);
                if (this.effectListView != null) {
                    // The scroll target is the index times 80 dp minus one screen width. At
                    // density 3 on a 1080 px screen, index 20 gives 20 × 240 - 1080 = 3720 px,
                    // while low indexes give negative values.
                    this.effectListView.scrollToX(index * DisplayUtils.dpToPx(this.context, 80.0F) - DisplayUtils.getScreenWidth(this.context));
                }
            }
        }

    }
}
