/*
 * Base class whose hooks for showing, hiding, destroying, animating and laying out a view do
 * nothing by default, so a subclass overrides only the hooks it needs.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.WindowManager;

public abstract class ViewHook {
    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroy() {

    }

    public ObjectAnimator createAnimator(View view) {
        return null;
    }

    public void applyLayoutParams(WindowManager.LayoutParams lp) {

    }
}
