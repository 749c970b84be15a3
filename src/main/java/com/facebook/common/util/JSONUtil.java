/*
 * Each getter takes either a Jackson JsonNode or a plain Java value. Instead of failing on an
 * unsuitable input, it falls back to the caller's default.
 */
package com.facebook.common.util;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Reads a value out of a JSON node (or a plain string, number or boolean), with the caller's
 * default when the node is missing, JSON null or of another kind.
 */
public final class JSONUtil {

    private JSONUtil() {
    }

    public static String getString(Object node, String defaultValue) {
        if (node instanceof JsonNode) {
            JsonNode json = (JsonNode) node;
            // Objects, arrays and missing nodes are not value nodes, so {"a":1} gives the default;
            // a number node 5 gives "5".
            return json.isValueNode() && !json.isNull() ? json.asText() : defaultValue;
        }
        return node instanceof String || node instanceof Number || node instanceof Boolean
                ? node.toString() : defaultValue;
    }

    public static long getLong(Object node, long defaultValue) {
        if (node instanceof JsonNode) {
            JsonNode json = (JsonNode) node;
            // A number node 2.9 truncates to 2, just as a Number does below, while the plain
            // string "2.9" fails parseLong and gives the default.
            return json.isNumber() || json.isTextual() ? json.asLong(defaultValue) : defaultValue;
        }
        if (node instanceof Number) {
            return ((Number) node).longValue();
        }
        if (node instanceof String) {
            try {
                return Long.parseLong((String) node);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static int getInt(Object node, int defaultValue) {
        // The long is narrowed, so values outside int range wrap: 4294967297 gives 1.
        return (int) getLong(node, defaultValue);
    }

    public static boolean getBoolean(Object node, boolean defaultValue) {
        if (node instanceof JsonNode) {
            JsonNode json = (JsonNode) node;
            return json.isBoolean() || json.isTextual() || json.isNumber() ? json.asBoolean(defaultValue) : defaultValue;
        }
        if (node instanceof Boolean) {
            return (Boolean) node;
        }
        if (node instanceof String) {
            // Unlike the node path, a plain string never yields the default: "true" in any case
            // gives true, and anything else, such as "yes", gives false.
            return Boolean.parseBoolean((String) node);
        }
        return defaultValue;
    }
}
