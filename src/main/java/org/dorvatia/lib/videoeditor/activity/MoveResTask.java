/*
 * Queued move of one resource from fromIndex to toIndex inside a VeResourceList. A null list or an
 * index outside the current list leaves the list unchanged, and every path ends by calling the
 * listener if one was given.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class MoveResTask implements Runnable {
    final VeResourceList manager;
    final int fromIndex;
    final int toIndex;
    final CompleteCallback listener;

    MoveResTask(VeResourceList manager, CompleteCallback listener, int fromIndex, int toIndex) {
        this.manager = manager;
        this.listener = listener;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final void run() {
        if (this.manager.resList == null) {
            if (this.listener != null) {
                this.listener.onFinished();
            }
            return;
        }
        int resSize = this.manager.resList.size();
        // Both indices are checked against the size before anything is removed, so toIndex may
        // equal the last index.
        if (this.fromIndex < 0 || this.fromIndex >= resSize || this.toIndex < 0 || this.toIndex >= resSize) {
            if (this.listener != null) {
                this.listener.onFinished();
            }
            return;
        }
        VeInputRes moveRes = null;
        // Adjacent indices swap the two items: [A, B, C] with from 0 and to 1 removes B and
        // reinserts it at 0, giving [B, A, C].
        if (this.toIndex - this.fromIndex == 1) {
            if (this.toIndex < this.manager.resList.size() && this.fromIndex >= 0) {
                moveRes = this.manager.resList.remove(this.toIndex);
                this.manager.resList.add(this.fromIndex, moveRes);
            }
        } else if (this.fromIndex - this.toIndex == 1) {
            if (this.fromIndex < this.manager.resList.size() && this.toIndex >= 0) {
                moveRes = this.manager.resList.remove(this.fromIndex);
                this.manager.resList.add(this.toIndex, moveRes);
            }
        } else if (this.fromIndex > this.toIndex) {
            if (this.fromIndex >= 0 && this.fromIndex < this.manager.resList.size()) {
                moveRes = this.manager.resList.remove(this.fromIndex);
            }
            if (moveRes != null) {
                if (this.toIndex >= 0 && this.toIndex < this.manager.resList.size()) {
                    this.manager.resList.add(this.toIndex, moveRes);
                } else if (this.toIndex >= 0) {
                    this.manager.resList.add(moveRes);
                } else {
                    this.manager.resList.add(0, moveRes);
                }
            }
        } else {
            if (this.fromIndex >= 0 && this.fromIndex < this.manager.resList.size()) {
                moveRes = this.manager.resList.remove(this.fromIndex);
            }
            if (moveRes != null) {
                if (this.toIndex >= 0 && this.toIndex < this.manager.resList.size()) {
                    this.manager.resList.add(this.toIndex, moveRes);
                } else if (this.toIndex < 0) {
                    this.manager.resList.add(0, moveRes);
                } else {
                    this.manager.resList.add(moveRes);
                }
            }
        }
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
