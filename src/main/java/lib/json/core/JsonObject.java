package lib.json.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A JSON object: named members in the order they were added. */
public final class JsonObject extends JsonElement {
    private final Map<String, JsonElement> members = new LinkedHashMap<>();

    public void add(String name, JsonElement value) {
        members.put(name, value == null ? JsonNull.INSTANCE : value);
    }

    public JsonElement get(String name) {
        return members.get(name);
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        return members.entrySet();
    }
}
