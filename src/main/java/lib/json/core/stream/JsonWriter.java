package lib.json.core.stream;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON tokens; hands on to Gson's streaming writer. */
public class JsonWriter {
    private final com.google.gson.stream.JsonWriter writer;

    public JsonWriter(Writer out) {
        writer = new com.google.gson.stream.JsonWriter(out);
    }

    /** Readies the writer for one value of any kind, nulls written out. */
    public void open() {
        writer.setLenient(true);
        writer.setSerializeNulls(true);
    }

    public void beginArray() throws IOException {
        writer.beginArray();
    }

    public void endArray() throws IOException {
        writer.endArray();
    }

    public void beginObject() throws IOException {
        writer.beginObject();
    }

    public void endObject() throws IOException {
        writer.endObject();
    }

    public void name(String name) throws IOException {
        writer.name(name);
    }

    public void value(String value) throws IOException {
        writer.value(value);
    }

    public void value(boolean value) throws IOException {
        writer.value(value);
    }

    public void value(Number value) throws IOException {
        writer.value(value);
    }

    public void nullValue() throws IOException {
        writer.nullValue();
    }
}
