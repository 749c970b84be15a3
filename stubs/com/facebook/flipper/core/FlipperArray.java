// Stands in for com.facebook.flipper.core.FlipperArray (Flipper, the desktop debugging tool's Android client).
package com.facebook.flipper.core;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array sent to the desktop, built with {@link Builder}.
 */
public class FlipperArray {
    final JSONArray json;

    FlipperArray(JSONArray json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Appends objects in call order. */
    public static class Builder {
        private final JSONArray json = new JSONArray();

        public Builder put(FlipperObject value) {
            json.put(value.json);
            return this;
        }

        public FlipperArray build() {
            try {
                return new FlipperArray(new JSONArray(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
