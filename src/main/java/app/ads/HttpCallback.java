package app.ads;

/** Hears an HttpRequest: the status and body, or the status (0 when none came) and the error. */
public interface HttpCallback {
    void onSuccess(int code, String body);

    void onFailure(int code, Throwable throwable);
}
