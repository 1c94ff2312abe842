package lib.json.core.stream;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

/** Reads JSON tokens; hands on to Gson's streaming reader. */
public class JsonReader {
    private final com.google.gson.stream.JsonReader reader;

    public JsonReader(Reader in) {
        reader = new com.google.gson.stream.JsonReader(in);
    }

    public boolean isLenient() {
        return reader.isLenient();
    }

    public void setLenient(boolean lenient) {
        reader.setLenient(lenient);
    }

    public JsonToken peek() throws IOException {
        try {
            return JsonToken.valueOf(reader.peek().name());
        } catch (MalformedJsonException e) {
            throw new JsonLexerException(e);
        }
    }

    public void beginArray() throws IOException {
        reader.beginArray();
    }

    public void endArray() throws IOException {
        reader.endArray();
    }

    public void beginObject() throws IOException {
        reader.beginObject();
    }

    public void endObject() throws IOException {
        reader.endObject();
    }

    public boolean hasNext() throws IOException {
        return reader.hasNext();
    }

    public String nextName() throws IOException {
        return reader.nextName();
    }

    public String nextString() throws IOException {
        return reader.nextString();
    }

    public boolean nextBoolean() throws IOException {
        return reader.nextBoolean();
    }

    public void nextNull() throws IOException {
        reader.nextNull();
    }

    @Override
    public String toString() {
        return reader.toString();
    }
}
