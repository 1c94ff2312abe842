/*
 * Completion callback for the session's asynchronous move. It posts a NotifyAdapterRunnable to the
 * list's handler, so the adapter refresh runs on that handler's thread. Without a handler there is
 * no refresh.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.videoeditor.activity.CompleteCallback;

/**
 * 视频资源移动监听回调
 */
final class MoveDoneBridge implements CompleteCallback {
    final ImageListBridge owner;
    MoveDoneBridge(ImageListBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        if (owner.listView.handler != null) {
            owner.listView.handler.post(new NotifyAdapterRunnable(this));
        }
    }
}
