/*
 * Runs SDK start-up on a worker thread: the privacy checker is registered as a strategy listener
 * first, so it is already listening when StrategyController.start is called, with preloading set
 * up in between.
 */
package com.mineto.core;

import com.mineto.strategy.StrategyController;
import com.mineto.thread.BackgroundTask;
import com.mineto.preload.PreloadManager;

class InitTask extends BackgroundTask {
    final SdkManager sdkManager;

    InitTask(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    protected void doInBackground() {
        PrivacyStatusChecker.getInstance().register();
        PreloadManager.getInstance().init(this.sdkManager.context);
        StrategyController.getInstance().start(this.sdkManager.context);
    }

    @Override
    protected void onError(Throwable e) {
    }

    @Override
    protected void onFinish() {
    }
}
