/*
 * A plain holder of the number data, keyed by field name, and its store time. The empty
 * constructor starts with a fresh mutable map, and the other constructor keeps the caller's map
 * reference.
 */
package com.facebook.fos.headers;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone number the zero-rating server saw for this device (encrypted and masked), how long it
 * stays valid (ttl_in_sec) and when it was stored. Kept as JSON in the preferences.
 */
public final class HeadersMsisdnData {
    public Map<String, JsonNode> data = new HashMap<>();
    public long timestamp;

    public HeadersMsisdnData() {
    }

    public HeadersMsisdnData(Map<String, JsonNode> data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }
}
