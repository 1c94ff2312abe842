/*
 * Runnable that, when run, installs an ApplyTransCallback as the single-tap listener of the view's
 * touch view. It skips this when the touch view is null.
 */
package org.dorvatia.lib.videoeditor.view;

final class BaseEditPostRunnable implements Runnable {
    final VeBaseEditView outer;

    BaseEditPostRunnable(VeBaseEditView view) {
        this.outer = view;
    }

    @Override
    public final void run() {
        if (this.outer.imageTouchView != null) {
            this.outer.imageTouchView.setSingleTapListener(new ApplyTransCallback(this));
        }

    }
}
