/*
 * Posted by VeCircularProgressView.setProgress; invalidating the drawable makes
 * CircularProgressDrawable redraw with the new progress.
 */
package org.dorvatia.lib.videoeffect.view;

final class ProgressRedrawTask implements Runnable {

    ProgressRedrawTask(VeCircularProgressView view) {
        this.view = view;
    }

    final VeCircularProgressView view;

    @Override
    public final void run() {
        this.view.drawable.invalidateSelf();
    }
}
