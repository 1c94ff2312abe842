/*
 * Frame layout that inflates the effect picker and wires it up: a horizontal list fed by a
 * SpecialEffectAdapter over every effect from a SpecialEffectProvider, plus cancel and confirm
 * controls. The click listener classes in this package read its package-private listener,
 * effectList and adapter fields directly. Those fields must therefore be set before any click
 * arrives, and setupViews sets them inside the constructor.
 */
package org.dorvatia.lib.slideshow.module.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectAdapter;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectProvider;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.view.VepResHorizontalListView;

/**
 * Effect view.
 *
 */
public class SpecialEffectView extends FrameLayout {

    EffectListener listener;
    protected SpecialEffectAdapter adapter;
    private VepResHorizontalListView listView;
    SpecialEffectProvider effectList;
    private Context context;
    private int minWidth = 100;
    private int listWidth = 100;

    public SpecialEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_special_effect_view, this, true);

        // setupViews finds its child views by id, so it must run after the inflate call that
        // attaches them to this layout.
        setupViews();
    }

    private void setupViews() {
        listWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dipToPx(context, 130.0f);
        listView = findViewById(R.id.hrzFilter);
        effectList = new SpecialEffectProvider();
        listView.setOnItemClickListener(new ItemClickListener(this));

        // The provider's effects are copied into the array in index order, so adapter position i
        // and provider index i name the same effect; ItemClickListener relies on this when it
        // passes one position to both.
        int cnt = effectList.getCount();
        SpecialEffectRes[] effects = new SpecialEffectRes[cnt];
        for (int i = 0; i < cnt; i++) {
            SpecialEffectRes ch = effectList.getEffect(i);
            effects[i] = ch;
        }
        adapter = new SpecialEffectAdapter(this.getContext(), effects);

        listView.setResAdapter(adapter);

        findViewById(R.id.edit_view_cancel).setOnClickListener(new CancelClickListener(this));

        findViewById(R.id.edit_view_confirm).setOnClickListener(new ConfirmClickListener(this));
    }
}
