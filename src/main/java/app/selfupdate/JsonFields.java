/*
 * Static helpers for org.json. The typed put methods all go through put, which turns the checked
 * JSONException into an unchecked IllegalArgumentException, and toMap copies the top level of a
 * JSONObject into a map.
 */
package app.selfupdate;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts values into log JSON; keys are never null here, so a JSONException is a programming error.
 */
public final class JsonFields {
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Callers need no try block, and the original JSONException stays as the cause.
            throw new IllegalArgumentException(e);
        }
    }

    public static void putString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void putInt(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putLong(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    /**
     * The top-level values of the JSON as a map; null gives an empty map.
     */
    public static Map<String, Object> toMap(JSONObject json) {
        // A LinkedHashMap keeps the keys in the order the JSONObject's iterator gives them; nested
        // objects and arrays are put as they are, as JSONObject or JSONArray, not converted.
        Map<String, Object> map = new LinkedHashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
        }
        return map;
    }
}
