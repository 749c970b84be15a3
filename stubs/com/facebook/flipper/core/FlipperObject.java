// Stands in for com.facebook.flipper.core.FlipperObject (Flipper, the desktop debugging tool's Android client).
package com.facebook.flipper.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object sent to the desktop, built with {@link Builder}.
 */
public class FlipperObject {
    final JSONObject json;

    FlipperObject(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Puts fields one by one; a value that is a FlipperObject or FlipperArray is nested. */
    public static class Builder {
        private final JSONObject json = new JSONObject();

        public Builder put(String name, Object value) {
            try {
                if (value instanceof FlipperObject) {
                    json.put(name, ((FlipperObject) value).json);
                } else if (value instanceof FlipperArray) {
                    json.put(name, ((FlipperArray) value).json);
                } else {
                    json.put(name, value);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public FlipperObject build() {
            try {
                return new FlipperObject(new JSONObject(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
