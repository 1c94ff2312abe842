/*
 * Effect picker that inflates ve_video_effect_view and lists every effect of a
 * SpecialEffectProvider in the hrzFilter list. Taps on the list and on img_ok are reported to the
 * EffectSelectionCallback set by setListener. EffectItemClickListener reads effectProvider and
 * effectAdapter, so these stay package-level fields. release() detaches the adapter and recycles
 * its holders, and hideApplyButton removes img_ok from the layout.
 */
package org.dorvatia.lib.videoeffect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectAdapter;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectProvider;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.view.VepResHorizontalListView;

public class VeVideoEffectView extends FrameLayout {
    private Context context;
    private VepResHorizontalListView listView;

    protected SpecialEffectAdapter effectAdapter;
    SpecialEffectProvider effectProvider;

    private int maxValue = 100;
    private int listWidth = 100;

    /**
     * Null until setListener is called; both EffectItemClickListener and ApplyClickListener do
     * nothing while it is null.
     */
    EffectSelectionCallback listener;

    public VeVideoEffectView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public VeVideoEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public final void setListener(EffectSelectionCallback listener) {
        this.listener = listener;
    }

    private void initView() {
        ((LayoutInflater) this.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_video_effect_view, this, true);

        this.setupViews();
    }

    private void setupViews() {
        this.listWidth = DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dpToPx(this.context, 130.0F);

        this.listView = (VepResHorizontalListView) this.findViewById(R.id.hrzFilter);
        this.effectProvider = new SpecialEffectProvider();
        this.listView.setOnItemClickListener(new EffectItemClickListener(this));

        final int resCount = this.effectProvider.getCount();

        final SpecialEffectRes items[] = new SpecialEffectRes[resCount];

        // List positions match provider indices, which EffectItemClickListener relies on when it
        // maps a tap back to an effect.
        for (int i = 0; i < resCount; i++) {
            items[i] = this.effectProvider.getEffect(i);
        }

        this.effectAdapter = new SpecialEffectAdapter(this.getContext(), items);
        this.listView.setResAdapter(this.effectAdapter);

        this.findViewById(R.id.img_ok).setOnClickListener(new ApplyClickListener(this));
        // The no-op listener marks FrameLayout1 clickable, so taps on it are consumed there.
        this.findViewById(R.id.FrameLayout1).setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * The list is detached before the adapter's holders are recycled, and nulling both fields
     * makes a second call do nothing.
     */
    public final void release() {
        if (listView != null) {
            listView.setResAdapter(null);
            listView = null;
        }

        if (effectAdapter != null) {
            effectAdapter.recycleHolders();
            effectAdapter = null;
        }
    }

    /**
     * GONE removes img_ok from the layout as well as hiding it, so ApplyClickListener gets no
     * further clicks.
     */
    public final void hideApplyButton() {
        this.findViewById(R.id.img_ok).setVisibility(View.GONE);
    }
    
}
