/*
 * Runnable holding a VHomeTopView reference whose run method performs no action.
 */
package com.pribelio.videoeffecs.ui;

final class TopViewTask implements Runnable {

    final VHomeTopView view;

    TopViewTask(VHomeTopView view) {
        this.view = view;
    }

    @Override
    public final void run() {
    }
}
