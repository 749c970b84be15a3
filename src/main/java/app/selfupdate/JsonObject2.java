/*
 * Fills a Jackson ObjectNode through typed puts, for JsonSerializerFactory to write out; release
 * removes all of its fields.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A JSON object filled key by key; release() empties it.
 */
public final class JsonObject2 implements JsonGenerator {
    final ObjectNode node = JsonNodeFactory.instance.objectNode();

    public void putString(String key, String value) {
        node.put(key, value);
    }

    public void putNumber(String key, int value) {
        node.put(key, value);
    }

    public void putNumber(String key, double value) {
        node.put(key, value);
    }

    public void putObject(String key, JsonObject2 value) {
        // Sets value's node itself, not a copy, so later puts to value show up here, and releasing
        // value empties it here too.
        node.set(key, value.node);
    }

    @Override
    public void release() {
        node.removeAll();
    }
}
