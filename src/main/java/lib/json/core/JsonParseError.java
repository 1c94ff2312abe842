package lib.json.core;

/** The JSON text is too deep or too large to parse. */
public final class JsonParseError extends Error {
    public JsonParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
