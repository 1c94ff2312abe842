package app.ads;

/** Hears the strategy SDK's loading steps. */
public interface LoadCallbackBase {
    void onLoadStart(String invokeOrder);

    void onLoadProgress(String invokeOrder);

    void onLoadCancel(String invokeOrder);

    void onLoadFailed(String invokeOrder);
}
