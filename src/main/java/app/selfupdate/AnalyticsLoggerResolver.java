/*
 * Cannot be instantiated; resolve wraps the factory in a new AnalyticsLogger2 on every call and
 * keeps no instance.
 */
package app.selfupdate;

/**
 * The event logger over an analytics logger factory.
 */
public final class AnalyticsLoggerResolver {
    private AnalyticsLoggerResolver() {
    }

    public static AnalyticsLogger2 resolve(AnalyticsLoggerFactory factory) {
        return new AnalyticsLogger2(factory);
    }
}
