/*
 * Built from a Kf7, a plain Object and a QuickPerformanceLogger.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4z {
    public H4z(Kf7 kf7, Object object, com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger) {
    }
}
