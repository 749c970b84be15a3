/*
 * Reads named counts from one JSON config string. Any parse problem falls back to an empty object,
 * so every lookup then returns its default.
 */
package app.selfupdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Named counts kept under one config key as a JSON object, such as {"head": 10, "tail": 5}.
 */
public final class FetchCountParams {
    private final JSONObject values;

    public FetchCountParams(String json) {
        JSONObject parsed;
        try {
            // Null, empty or malformed text all give an empty object instead of an exception.
            parsed = json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.values = parsed;
    }

    public long getLong(String name, long defaultValue) {
        // With {"head": 10}, getLong("head", 3) gives 10 and getLong("tail", 3) gives 3.
        return values.optLong(name, defaultValue);
    }
}
