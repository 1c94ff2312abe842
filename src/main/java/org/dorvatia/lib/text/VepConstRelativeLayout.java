/*
 * A RelativeLayout that keeps the first non-zero height it is given in initialHeight. On each size
 * change it posts a LayoutSizeRunnable carrying the new width to a Handler created with the view.
 */
package org.dorvatia.lib.text;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VepConstRelativeLayout extends RelativeLayout {
    private Handler handler = new Handler();

    public VepConstRelativeLayout(Context context) {
        super(context);
    }

    public VepConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VepConstRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    int initialHeight = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A first height of 0 is not kept, so the next call records the height again.
        if (initialHeight == 0) {
            initialHeight = h;
        }
        handler.post(new LayoutSizeRunnable(this, w));
    }
}
