package app.ads;

/** Work for MainThread.runTask: execute, onError with what it throws, then onFinish. */
public abstract class BaseTask implements Runnable {
    protected abstract void execute();

    protected abstract void onError(Throwable error);

    protected abstract void onFinish();

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable error) {
            onError(error);
        } finally {
            onFinish();
        }
    }
}
