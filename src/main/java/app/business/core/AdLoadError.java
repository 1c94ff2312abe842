package app.business.core;

/** A network's load error: its message and code. */
public class AdLoadError {
    private final String message;
    private final String code;

    public AdLoadError(String message, String code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
