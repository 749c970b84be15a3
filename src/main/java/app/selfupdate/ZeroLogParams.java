/*
 * Builds an insertion-ordered map of funnel values through chained setters; every setter writes
 * into the one Payload map, which is exposed under two field names.
 */
package app.selfupdate;

import java.util.LinkedHashMap;

/** Key/value payload attached to a funnel action. */
public final class ZeroLogParams {

    /** The ordered values of the payload. */
    public static final class Payload extends LinkedHashMap<String, Object> {
        public void putLong(String key, long value) {
            put(key, value);
        }
    }

    public final Payload payload = new Payload();

    /** Same map as {@link #payload}. */
    public final Payload params = payload;

    public static ZeroLogParams create() {
        return new ZeroLogParams();
    }

    /**
     * put and putString behave the same; a repeated key replaces its value but keeps its first
     * position in the order.
     */
    public ZeroLogParams put(String key, String value) {
        payload.put(key, value);
        return this;
    }

    public ZeroLogParams putString(String key, String value) {
        payload.put(key, value);
        return this;
    }

    /**
     * The boxed parameter lets a null value be stored under the key.
     */
    public ZeroLogParams putInt(String key, Integer value) {
        payload.put(key, value);
        return this;
    }

    public ZeroLogParams putBoolean(String key, Boolean value) {
        payload.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return payload.toString();
    }
}
