package com.mineto.thread;

/** Work for ThreadUtils' pool: doInBackground, onError with what it throws, then onFinish. */
public abstract class BackgroundTask implements Runnable {
    protected abstract void doInBackground() throws Exception;

    protected abstract void onError(Throwable e);

    protected abstract void onFinish();

    @Override
    public void run() {
        try {
            doInBackground();
        } catch (Throwable e) {
            onError(e);
        } finally {
            onFinish();
        }
    }
}
