package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the XRefreshView library's footer (not served): one line of text at the end of the
 * list telling whether more items are loading or all are shown.
 */
public class XRefreshViewFooter extends TextView {
    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    void setState(boolean loading, boolean complete) {
        setText(complete ? "No more" : loading ? "Loading..." : "");
    }
}
