/*
 * Looks up the performance logger once, at construction; callers log through the public field.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/** Reports ads taken out of the feed to the performance logger (service 41662). */
public class AdsInvalidationLogger {
    public final QuickPerformanceLogger perfLogger;

    public AdsInvalidationLogger(Injector injector) {
        this.perfLogger = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector);
    }
}
