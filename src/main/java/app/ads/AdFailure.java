package app.ads;

/** Why one source of a request gave no ad. */
public class AdFailure {
    private final String type;
    private final String source;
    private final String code;
    private final String message;
    private final AdSource adSource;

    public AdFailure(String type, String source, String code, String message, AdSource adSource) {
        this.type = type;
        this.source = source;
        this.code = code;
        this.message = message;
        this.adSource = adSource;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AdSource getAdSource() {
        return adSource;
    }
}
