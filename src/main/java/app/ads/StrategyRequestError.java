package app.ads;

/** Outcomes of a strategy request other than fresh data. */
public enum StrategyRequestError {
    SERVER_RESULT(1, "server result"),
    NO_LOCAL_DATA(2, "no local data"),
    NO_NETWORK(3, "no network"),
    REQUEST_FAILED(4, "request failed");

    private final int code;
    private final String message;

    StrategyRequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
