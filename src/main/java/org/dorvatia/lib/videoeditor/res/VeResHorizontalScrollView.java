/*
 * Horizontal scroll view that creates a horizontal LinearLayout as its one child, with 10 dp of
 * padding at the left and right and no scroll bar. removeAllViews is overridden to clear that
 * inner layout's children rather than the scroll view's own, so the inner layout stays attached.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.dorvatia.lib.utils.DisplayUtils;

public class VeResHorizontalScrollView extends HorizontalScrollView {
    private LinearLayout contentLayout;

    public VeResHorizontalScrollView(Context context) {
        super(context);
        initView(context);
    }

    public VeResHorizontalScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    private void initView(Context context) {
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Inside a HorizontalScrollView, LayoutParams resolves to FrameLayout.LayoutParams because
        // the class inherits from FrameLayout.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);
        contentLayout.setPadding(
                DisplayUtils.dipToPx(context, 10.0F), 0, DisplayUtils.dipToPx(context, 10.0F), 0);
        // HorizontalScrollView takes only one direct child and throws IllegalStateException on a
        // second.
        addView(contentLayout);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void removeAllViews() {
        // contentLayout is still null if this runs before initView, which happens only after the
        // superclass constructor.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }
}
