/*
 * Feeds every touch event on the listened view into the list view's gestureDetector and returns
 * whether the detector consumed it.
 */
package org.dorvatia.lib.view;

import android.view.MotionEvent;
import android.view.View;

final class ResHorizontalTouchListener 
implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
    
    ResHorizontalTouchListener(VepResHorizontalListView listView) {
        this.listView = listView;
    }
    
    final VepResHorizontalListView listView;
}
