/*
 * Built from a DeprecatedAnalyticsLogger; the class declares no fields, so it keeps no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gsf {
    public Gsf(com.facebook.analytics.DeprecatedAnalyticsLogger deprecatedAnalyticsLogger) {
    }
}
