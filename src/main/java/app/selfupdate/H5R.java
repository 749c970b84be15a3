/*
 * Takes a QuickPerformanceLogger as its only constructor argument.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H5R {
    public H5R(com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger) {
    }
}
