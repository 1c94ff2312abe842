package app.ads;

/** A request run on the strategy SDK's worker: performRequest, with onFailure for what it throws, then release. */
public abstract class NetworkTask implements Runnable {
    protected abstract void performRequest();

    protected abstract void onFailure(Throwable throwable);

    protected abstract void release();

    @Override
    public void run() {
        try {
            performRequest();
        } catch (Throwable throwable) {
            onFailure(throwable);
        } finally {
            release();
        }
    }
}
