/*
 * Adds no behaviour, and the name goes straight to EventLogger's constructor.
 */
package app.selfupdate;

/**
 * A named analytics event that a logger hands out to fill and log.
 */
public final class AnalyticsEvent3 extends EventLogger {
    public AnalyticsEvent3(String name) {
        super(name);
    }
}
