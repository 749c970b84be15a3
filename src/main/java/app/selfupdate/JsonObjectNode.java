/*
 * An ObjectNode made on a given node factory, with putInt and putString, each of which sets one
 * named value and returns nothing.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A JSON object filled one named value at a time.
 */
public final class JsonObjectNode extends ObjectNode {
    public JsonObjectNode(JsonNodeFactory factory) {
        super(factory);
    }

    public void putInt(String name, int value) {
        put(name, value);
    }

    public void putString(String name, String value) {
        put(name, value);
    }
}
