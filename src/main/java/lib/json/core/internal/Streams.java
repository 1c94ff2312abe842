package lib.json.core.internal;

import lib.json.core.JsonArray;
import lib.json.core.JsonElement;
import lib.json.core.JsonNull;
import lib.json.core.JsonObject;
import lib.json.core.JsonParseException;
import lib.json.core.JsonPrimitive;
import lib.json.core.stream.JsonReader;

import java.io.IOException;

/** Reads one JSON value from a reader into a JsonElement tree. */
public final class Streams {
    private Streams() {
    }

    public static JsonElement parse(JsonReader reader) {
        try {
            return read(reader);
        } catch (IOException e) {
            throw new JsonParseException(e);
        } catch (IllegalStateException e) {
            throw new JsonParseException(e);
        }
    }

    private static JsonElement read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                JsonArray array = new JsonArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(read(reader));
                }
                reader.endArray();
                return array;
            case BEGIN_OBJECT:
                JsonObject object = new JsonObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.add(reader.nextName(), read(reader));
                }
                reader.endObject();
                return object;
            case STRING:
                return new JsonPrimitive(reader.nextString());
            case NUMBER:
                return new JsonPrimitive(new LazilyParsedNumber(reader.nextString()));
            case BOOLEAN:
                return new JsonPrimitive(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return JsonNull.INSTANCE;
            default:
                throw new JsonParseException("Unexpected token " + reader.peek());
        }
    }
}
