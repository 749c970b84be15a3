/*
 * A plain holder of the configuration map, keyed by field name, and the time it was stored. The
 * no-argument constructor starts with an empty mutable map that a JSON reader can fill. The other
 * constructor stores the caller's map reference as given.
 */
package com.facebook.fos.headers;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The zero-rating headers configuration the server sent (enabled, ttl_in_sec, carrier_id,
 * carrier_name, uri, transparency_content_type, transparency_design, consent_required), with the
 * time it was stored. Kept as JSON in the preferences.
 */
public final class HeadersConfigurationData {
    public Map<String, JsonNode> configs = new HashMap<>();
    public long timestamp;

    public HeadersConfigurationData() {
    }

    public HeadersConfigurationData(Map<String, JsonNode> configs, long timestamp) {
        this.configs = configs;
        this.timestamp = timestamp;
    }
}
