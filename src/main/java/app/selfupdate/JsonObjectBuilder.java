/*
 * Wraps an ObjectNode with put methods that return this, so an event's fields can be chained
 * before toString gives its JSON text.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A JSON object being filled field by field (an event to publish); {@link #toString()} is its
 * JSON text.
 */
public final class JsonObjectBuilder {
    /**
     * Public, so callers can reach the node directly; a second builder over the same node sees the
     * same fields.
     */
    public final ObjectNode node;

    public JsonObjectBuilder(ObjectNode node) {
        this.node = node;
    }

    public JsonObjectBuilder put(String name, String value) {
        node.put(name, value);
        return this;
    }

    public JsonObjectBuilder put(String name, long value) {
        node.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return node.toString();
    }
}
