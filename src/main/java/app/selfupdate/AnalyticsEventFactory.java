/*
 * Fixes the schema id of an EventFactory over the given logger, so that every event it makes
 * belongs to publishing.
 */
package app.selfupdate;

/**
 * Makes the structured events of publishing (service 17392), written to the app's analytics.
 */
public final class AnalyticsEventFactory extends EventFactory {
    public static final int PUBLISH_SCHEMA = 17392;

    public AnalyticsEventFactory(AnalyticsLogger5 logger) {
        super(logger, PUBLISH_SCHEMA);
    }
}
