package lib.json.core.internal.adapters;

import lib.json.core.JsonArray;
import lib.json.core.JsonElement;
import lib.json.core.JsonNull;
import lib.json.core.JsonObject;
import lib.json.core.JsonPrimitive;
import lib.json.core.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/** Writers of the JSON tree. */
public final class TypeAdapters {
    private TypeAdapters() {
    }

    public interface ElementWriter {
        void write(JsonWriter out, JsonElement value) throws IOException;
    }

    public static final ElementWriter JSON_ELEMENT = new ElementWriter() {
        @Override
        public void write(JsonWriter out, JsonElement value) throws IOException {
            if (value == null || value instanceof JsonNull) {
                out.nullValue();
            } else if (value instanceof JsonPrimitive) {
                JsonPrimitive primitive = (JsonPrimitive) value;
                if (primitive.isNumber()) {
                    out.value(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    out.value(primitive.getAsBoolean());
                } else {
                    out.value(primitive.getAsString());
                }
            } else if (value instanceof JsonArray) {
                out.beginArray();
                for (JsonElement element : (JsonArray) value) {
                    write(out, element);
                }
                out.endArray();
            } else {
                out.beginObject();
                for (Map.Entry<String, JsonElement> member : ((JsonObject) value).entrySet()) {
                    out.name(member.getKey());
                    write(out, member.getValue());
                }
                out.endObject();
            }
        }
    };
}
