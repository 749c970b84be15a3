/*
 * Each static reader accepts either a Number or a String form of the value and otherwise returns
 * the caller's default, so a missing key (null) also gives the default. The injector and
 * loggingContext are only held here, and the static getter reads the context off a given reader.
 */
package app.selfupdate;

import java.util.Map;

/**
 * Reads typed values out of the string-keyed value maps that video sessions report, with the
 * caller's default for a missing or unreadable value, and holds the session's logging context.
 */
public class AnalyticsFieldReader {

    public final Injector injector;
    public String loggingContext;

    public AnalyticsFieldReader(Injector injector) {
        this.injector = injector;
    }

    public static String getLoggingContext(AnalyticsFieldReader reader) {
        return reader.loggingContext;
    }

    /**
     * A Double 2.9 gives 2 through intValue, and the String "42" gives 42, while "4.2" or "abc"
     * fails parsing and gives the default.
     */
    public static int readInt(Map map, String key, int defaultValue) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long readLong(Map map, String key, long defaultValue) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Any String other than a case-insensitive "true" reads as false, so "yes" or "1" gives false
     * rather than the default.
     */
    public static boolean readBoolean(Map map, String key, boolean defaultValue) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }
}
