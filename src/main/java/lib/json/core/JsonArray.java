package lib.json.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A JSON array. */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    private final List<JsonElement> elements = new ArrayList<>();

    public void add(JsonElement element) {
        elements.add(element == null ? JsonNull.INSTANCE : element);
    }

    public int size() {
        return elements.size();
    }

    public JsonElement get(int index) {
        return elements.get(index);
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }
}
