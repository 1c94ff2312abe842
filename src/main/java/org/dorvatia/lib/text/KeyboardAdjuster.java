/*
 * Resizes an activity's first content child to the visible window area while the soft keyboard
 * takes a large part of the screen. attach builds an instance that registers a LayoutListener on
 * that child's view tree observer. resizeContent compares the visible display frame with the root
 * view height and writes the result into the child's stored FrameLayout params.
 */
package org.dorvatia.lib.text;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public final class KeyboardAdjuster {
    int lastHeight;
    View rootView;
    FrameLayout.LayoutParams contentParams;

    // shrinks the content to the visible area while the soft keyboard covers more than a quarter of the screen
    void resizeContent() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        // lastHeight skips the work when the visible frame has not changed, so requestLayout is
        // not asked for again with the same height.
        if (visibleHeight != lastHeight) {
            int rootHeight = rootView.getRootView().getHeight();
            int keyboardHeight = rootHeight - visibleHeight;
            // Example: a root of 2000 and a visible height of 1200 give a gap of 800, which is
            // above 500, so the height becomes 1200. A gap of 300 stays under 500 and restores the
            // full 2000.
            if (keyboardHeight > rootHeight / 4) {
                contentParams.height = rootHeight - keyboardHeight;
            } else {
                contentParams.height = rootHeight;
            }
            rootView.requestLayout();
            lastHeight = visibleHeight;
        }
    }

    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    private KeyboardAdjuster(Activity activity) {
        // Expects the activity's content view to be set already, so the content frame has a child
        // at index 0 and its params are FrameLayout params.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        rootView = frameLayout.getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        contentParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
    }
}
