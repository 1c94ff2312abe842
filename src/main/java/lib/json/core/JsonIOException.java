package lib.json.core;

/** Reading the JSON text failed. */
public final class JsonIOException extends JsonParseException {
    public JsonIOException(Throwable cause) {
        super(cause);
    }
}
