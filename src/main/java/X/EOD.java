/*
 * Wraps a Jackson JsonNode behind short accessors. A0G steps into a field and returns null both
 * for a missing field and for an explicit JSON null, so callers test for null before reading a
 * value.
 */
package X;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One node of a parsed JSON tree: {@link #A0G} reads a field (null when absent), the others read
 * the node's value as a long, int, boolean, double or text.
 */
public final class EOD {
    public final JsonNode node;

    public EOD(JsonNode node) {
        this.node = node;
    }

    public EOD A0G(String field) {
        JsonNode child = node.get(field);
        return child == null || child.isNull() ? null : new EOD(child);
    }

    public long A09() {
        return node.asLong();
    }

    public int A06() {
        return node.asInt();
    }

    public int A05() {
        return node.asInt();
    }

    public boolean A0R() {
        return node.asBoolean();
    }

    public double A02() {
        return node.asDouble();
    }

    public String A0K() {
        // A value node gives its text, so a JSON string comes back without quotes; an object or
        // array gives its JSON text.
        return node.isValueNode() ? node.asText() : node.toString();
    }
}
