/*
 * LinearLayoutManager that catches IndexOutOfBoundsException during layout. Its constructors give
 * the default vertical orientation, horizontal without reversal through the byte overload, or the
 * settings from XML attributes.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VeWrapContentLinearLayoutManager extends LinearLayoutManager {

    public VeWrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The byte argument is ignored; every value gives a horizontal, non-reversed layout.
     */
    public VeWrapContentLinearLayoutManager(Context context, byte b) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Four-argument constructor used when the manager is named in layout XML.
     */
    public VeWrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException here is printed through ThrowableExtension and not rethrown, so that layout
        // pass ends early and may leave children unplaced.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


}
