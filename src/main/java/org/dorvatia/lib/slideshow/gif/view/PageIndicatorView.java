/*
 * Draws a centered row of dots marking the current page. setPageCount rebuilds the dots in gray
 * with the first one highlighted. setCurrentPage recolors them so only the given index uses the
 * main-color background. setPageCount must run first, because dots starts out null.
 */
package org.dorvatia.lib.slideshow.gif.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class PageIndicatorView extends LinearLayout {
    private Context context = null;
    private int dotSize = 5;
    private int dotMargin = 5;
    private List<View> dots = null;

    public PageIndicatorView(Context context) {
        this(context,null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // The 5 dp defaults are converted to pixels once, here.
        dotSize = DisplayUtils.dpToPx(context, dotSize);
        dotMargin = DisplayUtils.dpToPx(context, dotMargin);
    }

    public final void setPageCount(int count) {
        if (dots == null) {
            dots = new ArrayList<>();
        } else {
            this.dots.clear();
            removeAllViews();
        }

        // All dots share one params object: a dotSize square with dotMargin on every side.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(dotSize, dotSize);
        p.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.ve_bg_gray_center);
            addView(dot, p);
            dots.add(dot);
        }

        // A count of zero or less leaves the row empty with no highlight.
        if (dots.size() > 0) {
            dots.get(0).setBackgroundResource(R.drawable.ve_bg_main_color_center);
        }
    }

    public final void setCurrentPage(int index) {
        for (int i = 0; i < dots.size(); i++) {
            // An index outside the range turns every dot gray.
            if (i == index) {
                dots.get(i).setBackgroundResource(R.drawable.ve_bg_main_color_center);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.ve_bg_gray_center);
            }
        }
    }
}
