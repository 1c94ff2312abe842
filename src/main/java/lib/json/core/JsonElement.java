/*
 * Base of the JSON tree: getAsBoolean, getAsNumber and getAsString throw
 * UnsupportedOperationException naming the runtime class unless a subclass overrides them.
 * getAsJsonObject casts or throws IllegalStateException, and toString writes the element through
 * the JSON_ELEMENT type adapter.
 */
package lib.json.core;

import lib.json.core.internal.adapters.TypeAdapters;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    public boolean getAsBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public Number getAsNumber() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public final JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            lib.json.core.stream.JsonWriter jsonWriter = new lib.json.core.stream.JsonWriter(stringWriter);
            jsonWriter.open();
            TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // Output goes to an in-memory StringWriter, so an IOException is treated as impossible
            // and rethrown as AssertionError.
            throw new AssertionError(e);
        }
    }
}
