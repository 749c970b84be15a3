package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gsf {
    private final com.facebook.analytics.DeprecatedAnalyticsLogger deprecatedAnalyticsLogger;

    public Gsf(com.facebook.analytics.DeprecatedAnalyticsLogger deprecatedAnalyticsLogger) {
        this.deprecatedAnalyticsLogger = deprecatedAnalyticsLogger;
    }
}
