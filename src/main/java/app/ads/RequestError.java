package app.ads;

/** Results of a priority-list request; 2000 is success. */
public enum RequestError {
    SUCCESS(2000, "success"),
    NO_NETWORK(2001, "no network"),
    SERVER_ERROR(2002, "server error"),
    INVALID_RESPONSE(2003, "invalid response");

    private final int code;
    private final String message;

    RequestError(int code, String message) {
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
