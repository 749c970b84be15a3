/*
 * Events are filled by chained calls, where each put or add returns an event so several values can
 * be set in one expression, and are finished with log or send. isSampled tells whether log will
 * write the event at all.
 */
package app.selfupdate;

/**
 * An analytics event being filled in: named values, then {@link #log()} writes it if sampled.
 */
public interface AnalyticsEvent {

    boolean isSampled();

    boolean shouldLog();

    AnalyticsEvent putString(String key, String value);

    AnalyticsEvent putInt(String key, int value);

    AnalyticsEvent putLong(String key, long value);

    AnalyticsEvent putBoolean(String key, boolean value);

    AnalyticsEvent addString(String key, String value);

    AnalyticsEvent addInt(String key, int value);

    AnalyticsEvent addLong(String key, long value);

    AnalyticsEvent addDouble(String key, double value);

    AnalyticsEvent addBoolean(String key, boolean value);

    AnalyticsEvent addObject(String key, Object value);

    AnalyticsEvent addMap(String key, java.util.Map<String, ?> value);

    void log();

    void send();
}
