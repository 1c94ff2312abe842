package lib.json.core;

/** The JSON null. */
public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }
}
