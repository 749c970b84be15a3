/*
 * Is an analytics event built by chaining named values and nested objects, then sent with log.
 */
package app.selfupdate;

/**
 * A structured analytics event: named values, nested objects, then {@link #log()}.
 */
public interface StructuredEvent {

    boolean isSampled();

    AnalyticsEvent addString(String key, String value);

    AnalyticsEvent addInt(String key, int value);

    StructuredEvent putValue(String key, Object value);

    StructuredEvent putNested(String key, Object value);

    void log();
}
