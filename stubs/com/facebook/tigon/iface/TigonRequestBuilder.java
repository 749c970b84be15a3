// Stands in for com.facebook.tigon.iface.TigonRequestBuilder (Tigon, the native HTTP engine): a request as it is built.
package com.facebook.tigon.iface;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parts of an engine request: method (A0B), URL (A0C), priority (A02), headers (A01/A02),
 * typed options by key (A00), the expected response size (A07), the soft deadline (A09), the
 * connect and idle timeouts (A06, A08, in ms) and two flags (A0D: a streamed body, A0F: follow
 * redirects inside the engine).
 */
public class TigonRequestBuilder {
    public String A0B = "GET";
    public String A0C;
    public int A02 = 1;
    public long A06;
    public long A07 = -1;
    public long A08;
    public long A09 = -1;
    public boolean A0D;
    public boolean A0F = true;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<Object, Object> options = new HashMap<>();

    /** Sets a typed option. */
    public TigonRequestBuilder A00(Object key, Object value) {
        options.put(key, value);
        return this;
    }

    /** Adds a header. */
    public TigonRequestBuilder A01(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Adds headers. */
    public TigonRequestBuilder A02(Map<String, String> more) {
        headers.putAll(more);
        return this;
    }
}
